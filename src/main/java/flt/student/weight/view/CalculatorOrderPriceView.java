/*
 * Shows an order's price breakdown: the teacher's hourly rate, the class count, the per-class
 * time, and the total, discount and amount due. The two-argument constructor inflates the layout,
 * and onFinishInflate then looks up the six text views. refreshView therefore has to run after
 * inflation has finished. Each call rewrites every field from the given order and values, with
 * money amounts passed through NumberUtil before they go into the string resources.
 */
package flt.student.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.model.common.OrderBean;
import flt.student.util.NumberUtil;

public class CalculatorOrderPriceView extends RelativeLayout {

    /**
     * 定义标题 参考view
     */
    private TextView mClsPricePerTv;
    private TextView mClsNumTv;
    private TextView mSingleClsTimeTv;
    private TextView mWholePriceTv;
    private TextView mCouponPriceTv;
    private TextView mShouldPayTv;

    public CalculatorOrderPriceView(Context context) {
        super(context);
    }

    public CalculatorOrderPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the root and attach set to true, the inflated children become children of
        // this view, which lets initView's findViewById reach them.
        LayoutInflater.from(context).inflate(R.layout.view_calculator_price, this, true);
    }

    public CalculatorOrderPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * <p>xml生成内存对象的时候调用 ,<br>
     * 一般在onFinishInflate()方法中调用生成view<br>
     * 一般用于获取实例和部分初始化工作
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs, all six TextView fields are null and refreshView would fail on them.
        initView();
    }


    private void initView() {
        mClsPricePerTv = (TextView) findViewById(R.id.price_per_class);
        mClsNumTv = (TextView) findViewById(R.id.class_num);
        mSingleClsTimeTv = (TextView) findViewById(R.id.single_class_time);

        mWholePriceTv = (TextView) findViewById(R.id.whole_cost);
        mCouponPriceTv = (TextView) findViewById(R.id.minus_coupon);
        mShouldPayTv = (TextView) findViewById(R.id.should_pay_price);
    }


    /**
     * 根据订单刷新View
     */
    public void refreshView(OrderBean order, Context mContext, double singleClassTime, double teacherPricePerHour) {

        // The rate and per-class time come from the caller, while the class count comes from the
        // order's groupCount.
        updateClassPerTv(teacherPricePerHour, mContext);
        updateClassNum(order.getGroupCount(), mContext);
        updateSingleClassTime(order.getGroupCount(), mContext, singleClassTime);
        updatePrice(order, mContext);
    }


    /**
     * 更新老师单价
     */
    private void updateClassPerTv(double teacherPricePerHour, Context context) {

        // The double rate fills the format argument of the rate string resource, for example 120.0
        // per hour.
        mClsPricePerTv.setText( context.getString(R.string.Y_tag_RMB_per_hour, teacherPricePerHour));
    }

    /**
     * 更新课时数
     */
    private void updateClassNum(int classNum, Context context) {
        mClsNumTv.setText(context.getString(R.string.X_times, classNum));
    }

    /**
     * 更新单节课时间
     */
    private void updateSingleClassTime(int classNum, Context context, double singleClassTime) {

        // With a groupCount of 0, the X_hour string is shown with 0. Otherwise both values fill
        // the per-class format, for example a singleClassTime of 1.5 with 10 classes.
        if (classNum == 0) {
            mSingleClsTimeTv.setText(context.getString(R.string.X_hour, 0));
        } else {
            mSingleClsTimeTv.setText(context.getString(R.string.single_class_time_show, singleClassTime, classNum));
        }
    }

    /**
     * 更新价格
     */
    private void updatePrice(OrderBean order, Context context) {

        //总课程费用
        mWholePriceTv.setText(context.getString(R.string.Y_tag_RMB, NumberUtil.formatAfterPointTwoWithout(order.getOrderTotalAmount())));
        //优惠抵扣
        mCouponPriceTv.setText(context.getString(R.string.Y_tag_RMB_minus, NumberUtil.formatAfterPointTwoWithout(order.getOrderDiscountAmount())));
        //应付金额
        mShouldPayTv.setText(context.getString(R.string.Y_tag_RMB, NumberUtil.formatAfterPointTwoWithout(order.getOrderShouldPayAmount())));
    }

}
