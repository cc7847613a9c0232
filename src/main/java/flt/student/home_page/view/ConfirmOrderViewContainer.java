/*
 * Drives the confirm-order screen: it binds the option rows, keeps one OrderBean that each
 * selection updates, and hands that order to a ConfirmOrderViewListener. onCreate binds the views
 * and then asks the listener for the launch data. setIntentData fills mTeacherInfo, classType and
 * the order's teacher fields, and the rows that read them depend on it. Results from other screens
 * come back through the public setters for address, coupon, selected classes and order items.
 * Choosing a duration, coupon or class times reruns PriceCalculator on the order and refreshes the
 * price preview, and the pay button forwards the order only after validation passes.
 */
package flt.student.home_page.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.database.service.AddressService;
import flt.student.home_page.view.view.ToPayClassTimeView;
import flt.student.model.common.AddressBean;
import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderAddressType;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.model.home_page.CouponData;
import flt.student.order.holder.PriceCalculator;
import flt.student.util.ConstSelectClass;
import flt.student.util.ToastUtil;
import flt.student.weight.view.CalculatorOrderPriceView;
import flt.student.weight.view.IconTitleRightTextArrowView;
import flt.wheel.wheel_pop.SingleWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单 ModelView
 */
public class ConfirmOrderViewContainer extends BaseActivityViewContainer<ConfirmOrderViewContainer.ConfirmOrderViewListener> {

    /**
     * One wheel popup per picker, participant count and single class duration, both created in
     * initWheel at the start of initView.
     */
    private SingleWheel mSelectPNumWheel;
    private SingleWheel mSelectClassTimeWheel;

    private IconTitleRightTextArrowView mAddressView;
    private IconTitleRightTextArrowView mHaveClassWayView;
    private IconTitleRightTextArrowView mPClassNumView;
    private ToPayClassTimeView mClassTimeView;
    private IconTitleRightTextArrowView mPRuleView;
    private IconTitleRightTextArrowView mSelectCouponView;
    private CalculatorOrderPriceView mCalculatorView;    //计算预览Price
    private IconTitleRightTextArrowView mSingleClassTimeView; //单次课程时长

    private TeacherBean mTeacherInfo;
    private OrderTypeEnum classType; //订单类型
    private OrderAddressType addressType; //地址类型
    /**
     * The single order this screen builds; every selection mutates it in place, and this same
     * instance is what selectClass and actionToPay hand to the listener.
     */
    private  OrderBean mOrderBean = new OrderBean(); //初始OrderBean

    public ConfirmOrderViewContainer(Context context) {
        super(context);
        mOrderBean.setOrderStatus(OrderStatusEnum.TO_BE_PAID);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        // Views are bound before getData, so if the listener answers by calling setIntentData at
        // once, every row it touches already exists.
        initView(view);
        getData();
    }

    private void getData() {
        if (listener != null) {
            listener.getIntentData();
        }
    }

    private void initView(Window view) {
        initWheel();
        mPClassNumView = (IconTitleRightTextArrowView) view.findViewById(R.id.p_num_view);
        mPClassNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPClassNum();
            }
        });

        mHaveClassWayView = (IconTitleRightTextArrowView) view.findViewById(R.id.have_class_way);


        initAddressView(view);

        initSingleClassTimeView(view);     //初始化课程时长
        initClassTimeLayout(view);    //初始化上课时间
        mSelectCouponView = (IconTitleRightTextArrowView) view.findViewById(R.id.coupon_view);


        mSelectCouponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.selectCoupon();
                }
            }
        });

        initCalculatorLayout(view);

        mPRuleView = (IconTitleRightTextArrowView) view.findViewById(R.id.p_class_rule_view);
        mPRuleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.showPClassRule();
                }
            }
        });

        Button toPay = (Button) view.findViewById(R.id.pay_button);
        toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionToPay(mOrderBean);
            }
        });
    }

    private void initAddressView(Window view) {
        mAddressView = (IconTitleRightTextArrowView) view.findViewById(R.id.addr_view);
        List<AddressBean> addressList = AddressService.getService(mContext).getAddressList(mContext);

        // With no saved addresses the row stays empty and the order address stays unset until
        // setOrderAddress or styleTeacherPoint fills it.
        if ((addressList == null) || (addressList.size() == 0)) {
            return;
        }

        // Every address flagged as default is applied in turn, so if more than one is flagged the
        // last one in the list wins.
        for (AddressBean address : addressList) {
            if (address.isDefaultAddress()) {
                mAddressView.setContent(address.getAddress());
                mOrderBean.setAddress(address.getAddress());
            }
        }
    }

    private void initSingleClassTimeView(Window view) {
        final String[] timeArray = mContext.getResources().getStringArray(R.array.single_class_time);
        mSingleClassTimeView = (IconTitleRightTextArrowView) view.findViewById(R.id.single_class_time);
        mSingleClassTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSingleClassTime(view, timeArray);
            }
        });

        // Index 1 is the preselected duration, so the resource array needs at least two entries;
        // this text is what getClassTimeLength and getSelectSingleClassTime later parse.
        String defSelected = timeArray[1];
        mSingleClassTimeView.setContent(defSelected);
    }

    private void selectSingleClassTime(View view, final String[] timeArray) {

        mSelectClassTimeWheel.showWheelPopup(view, timeArray, new SingleWheel.OnConfirmListener() {
            @Override
            public void confirmListener(String item) {
                // Each entry must be a number followed by the hour unit string; after the unit is
                // stripped and trimmed the rest is parsed, and anything non-numeric throws
                // NumberFormatException.
                String time = item.replace(mContext.getString(R.string.hour), "").trim();
                double timeDouble = Double.parseDouble(time);
                // A new duration discards earlier choices: the group count goes to 0, booked items
                // and picked time slots are cleared, and only then is the price recomputed, so
                // class times must be picked again.
                mOrderBean.setGroupAmount(timeDouble);
                mOrderBean.setGroupCount(0);
                mSingleClassTimeView.setContent(item);   // content reset
                if ((mOrderBean.getOrderItems() != null) && (mOrderBean.getOrderItems().size() > 0)) {
                    mOrderBean.getOrderItems().clear();
                }
                resetHaveClassTime();   //already selected time
                calculatorPrice();  //filling mOrderBean's price data
                updateCalculatorView();

            }
        }, mSingleClassTimeView.getContent());
    }

    private void initWheel() {
        mSelectPNumWheel = new SingleWheel(mContext);
        mSelectClassTimeWheel = new SingleWheel(mContext);
    }

    private void initCalculatorLayout(Window view) {
        mCalculatorView = (CalculatorOrderPriceView) view.findViewById(R.id.price_view);
    }

    private void initClassTimeLayout(Window view) {
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.class_time_layout);
        mClassTimeView = new ToPayClassTimeView(layout, mContext);
        mClassTimeView.setOnClassTimeClickListener(new ToPayClassTimeView.OnClassTimeViewClickListener() {
            @Override
            public void onClick(int position) {
                if (listener != null) {
                    // Relies on setIntentData having set mTeacherInfo before the first tap on a
                    // time row; the length passed is the duration expressed in CLASS_ORDER_LENGTH
                    // units.
                    listener.selectClass(position, getClassTimeLength(), mTeacherInfo.getTeacherId(), mOrderBean);
                }
            }
        });

    }

    // number of half-hour units in the selected single class time
    private int getClassTimeLength() {
        String content = mSingleClassTimeView.getContent();
        String time = content.replace(mContext.getString(R.string.hour), "").trim();
        // The cast truncates, so a duration that is not a whole multiple of CLASS_ORDER_LENGTH
        // rounds down.
        return (int) (Double.parseDouble(time) / ConstSelectClass.CLASS_ORDER_LENGTH);
    }

    private void selectPClassNum() {

        mSelectPNumWheel.showWheelPopup(mPClassNumView, mContext.getResources()

                .

                        getStringArray(R.array.p_class_num), new SingleWheel.OnConfirmListener() {
                    @Override
                    public void confirmListener(String item) {
                        mPClassNumView.setContent(item);
                        // Entries of p_class_num must be plain integers, as the label is parsed
                        // straight into the user count that judgeCanPostOrder checks against 2 to
                        // 5.
                        mOrderBean.setUserCount(Integer.parseInt(item));
                    }
                }

                , mPClassNumView.getContent());
    }

    // clears the already selected class times
    private void resetHaveClassTime() {
        // The existing list is cleared in place rather than replaced, then the time rows are
        // redrawn from it; a null list is left alone.
        if (mOrderBean.getOrderTime() != null) {
            mOrderBean.getOrderTime().

                    clear();
            mClassTimeView.updateClassTime(mOrderBean.getOrderTime());
        }
    }

    private void actionToPay(OrderBean orderBean) {
        if (judgeCanPostOrder(orderBean)) {
            if (listener != null) {
                listener.actionToPay(orderBean);
            }
        }
    }

    private boolean judgeCanPostOrder(OrderBean order) {
        // Checks run in this order and the first failure shows its toast, anchored on the
        // participant row, and stops: address, then at least one order item, then participant
        // count.
        if (TextUtils.isEmpty(order.getAddress())) {
            ToastUtil.showShort(mContext, mContext.getString(R.string.please_select_class_address), mPClassNumView);
            return false;
        }

        if ((order.getOrderItems() == null) || (order.getOrderItems().size() == 0)) {
            ToastUtil.showShort(mContext, mContext.getString(R.string.please_select_class_time), mPClassNumView);
            return false;
        }

        // The count check applies only while the participant row is visible, which styleSubClass
        // turns off for one-to-one orders; the count must lie in 2 to 5 inclusive and is read from
        // mOrderBean, the same object the pay button passes in.
        if ((mPClassNumView.getVisibility() == View.VISIBLE)
                && ((mOrderBean.getUserCount() < 2) || (mOrderBean.getUserCount() > 5))) {
            ToastUtil.showShort(mContext, mContext.getString(R.string.please_select_P_class_num), mPClassNumView);
            return false;
        }

        return true;
    }

    public void setIntentData(Intent intent) {
        // All three extras are needed: a null classType or addressType makes the enum switches
        // below throw NullPointerException, and a null teacherInfo fails in initOrderBean.
        classType = (OrderTypeEnum) intent.getSerializableExtra("classType");
        addressType = (OrderAddressType) intent.getSerializableExtra("addressType");
        mTeacherInfo = (TeacherBean) intent.getSerializableExtra("teacherInfo");

        // The order is filled before the view updates, since styleTeacherPoint writes the teacher
        // address into it and updateCalculatorView reads it together with the teacher price.
        initOrderBean(); //necessary for mOrderBean

        updateViewByClassType(classType);
        updateAddressView(addressType);
        updateCalculatorView();

    }

    private void initOrderBean() {
        mOrderBean.setOrderType(classType);
        mOrderBean.setAddressType(addressType);
        mOrderBean.setTeacherId(mTeacherInfo.getTeacherId());
        mOrderBean.setTeacherAvater(mTeacherInfo.getTeacherAvater());
        mOrderBean.setTeacherName(mTeacherInfo.getTeacherNickname());
        // One-to-one orders fix the participant count at 1, matching the hidden participant row;
        // group orders take their count from the picker.
        if ((classType == OrderTypeEnum.One_New) || (classType == OrderTypeEnum.One_Modify)) {
            mOrderBean.setUserCount(1);
        }
        mOrderBean.setGroupAmount(1.5);   //默认值
    }

    public void setOrderAddress(String address) {
        // A null or empty address is ignored, keeping whatever address was set before.
        if (!TextUtils.isEmpty(address)) {
            mOrderBean.setAddress(address);
            mAddressView.setContent(address);
        }
    }

    public void setCoupon(CouponData coupon) {
        // A null coupon means none is used: the discount is zeroed and the coupon list on the
        // order set to null.
        if (coupon == null) {
            mOrderBean.setOrderDiscountAmount(0);    //Money reducd
            mSelectCouponView.setContent(mContext.getString(R.string.dont_use_coupon));
            mOrderBean.setOrderPoints(null);
        } else {
            addOrderCoupon(coupon);

            // The label shows the coupon's face value truncated to an int, while addOrderCoupon
            // records its remaining value on the order.
            mSelectCouponView.setContent(mContext.getString(R.string.X_price_coupon, (int) coupon.getValue()));
        }
        calculatorPrice();
        updateCalculatorView();
    }

    private void addOrderCoupon(CouponData coupon) {
        List<OrderBean.OrderCoupons> couponList = mOrderBean.getOrderPoints();
        // The existing list is reused after clearing, so each call leaves exactly one coupon in
        // it.
        if (couponList == null) {
            couponList = new ArrayList<>();
        } else {
            couponList.clear();
        }

        OrderBean.OrderCoupons orderCoupons = new OrderBean.OrderCoupons();
        orderCoupons.setPointID(coupon.getId());
        orderCoupons.setPointName(coupon.getCouponName());
        orderCoupons.setPointDescription(coupon.getCouponDesc());
        orderCoupons.setValue(coupon.getRemainValue());
        couponList.add(orderCoupons);

        mOrderBean.setOrderPoints(couponList);
    }

    public void setSelectedClass(List<OrderBean.OrderTime> classList) {
        mOrderBean.setOrderTime(classList);
        // A null list counts as zero groups; otherwise the group count equals the number of
        // selected time slots.
        int i = (classList == null ? 0 : classList.size());
        mOrderBean.setGroupCount(i);
        mClassTimeView.updateClassTime(classList);
        calculatorPrice();
        updateCalculatorView();
    }

    private void calculatorPrice() {
        PriceCalculator.calculatorPrice(mTeacherInfo, mOrderBean);
    }

    public void setOrderItemList(List<OrderBean.OrderItem> orderItemList) {
        // Each item gets a sequence id from 0 upward, quantity 0.5 and amounts at half the unit
        // price, e.g. a teacher price of 200 gives an item amount of 100. Items are changed in
        // place, a null or empty list is stored as given, and the price is not recomputed here.
        if ((orderItemList != null) && (orderItemList.size() > 0)) {
            int index = 0;
            double teacherPrice = getTeacherPrice();
            double teacherCost = getTeacherCostPrice();
            for (OrderBean.OrderItem item : orderItemList) {
                item.setSeqID(index);
                item.setQuantity(0.5);
                item.setUnitPrice(teacherPrice);
                item.setItemAmount(0.5 * teacherPrice);
                item.setCostUnitPrice(teacherCost);
                item.setCostItemAmount(0.5 * teacherCost);
                index++;

            }
        }

        mOrderBean.setOrderItems(orderItemList);
    }

    private void updateCalculatorView() {
        mCalculatorView.refreshView(mOrderBean, mContext, getSelectSingleClassTime(), getTeacherPrice());
    }

    private double getTeacherPrice() {
        // Only One_New and Together_New map to a teacher price; the modify types and any other
        // value give 0, which then also flows into setOrderItemList.
        return (classType == OrderTypeEnum.One_New) ? mTeacherInfo.getOneToOnePrice()
                : ((classType == OrderTypeEnum.Together_New)
                ? mTeacherInfo.getOneToMorePrice() : 0);
    }

    private double getTeacherCostPrice() {
        return (classType == OrderTypeEnum.One_New)
                ? mTeacherInfo.getOneToOneCost()
                : ((classType == OrderTypeEnum.Together_New)
                ? mTeacherInfo.getOneToMoreCost() : 0);
    }


    private double getSelectSingleClassTime() {
        double singleTime = 0;
        String classTimeContent = mSingleClassTimeView.getContent();
        // An empty row gives 0 instead of reaching parseDouble.
        singleTime = (TextUtils.isEmpty(classTimeContent))
                ? 0 : Double.parseDouble(classTimeContent.replace(mContext.getString(R.string.hour), "").trim());
        return singleTime;
    }


    /**
     * 修改 Address
     *
     * @param addressType 地址类型
     */
    private void updateAddressView(OrderAddressType addressType) {

        // HOME lets the student pick where the teacher comes, OTHER uses the teacher's own
        // address, and any other value leaves the address row as initialised.
        switch (addressType) {
            case HOME:
                styleTeacherCome();
                break;
            case OTHER:
                styleTeacherPoint();
                break;

            default:
                break;
        }
    }

    /***
     *
     * @param type order class type
     */
    private void updateViewByClassType(OrderTypeEnum type) {

        // Together types call stylePClass, which changes nothing, so the participant and rule rows
        // stay visible as laid out.
        switch (type) {
            case One_New:
            case One_Modify:
                styleSubClass();
                break;
            case Together_New:
            case Together_Modify:
                stylePClass();
                break;
            default:
                break;
        }
    }

    private void stylePClass() {
    }

    private void styleSubClass() {
        mPClassNumView.setVisibility(View.GONE);
        mPRuleView.setVisibility(View.GONE);
    }

    private void styleTeacherCome() {
        mHaveClassWayView.setContent(mContext.getString(R.string.teacher_to_my_place));
        // The hint appears only when initAddressView found no default address.
        if (TextUtils.isEmpty(mAddressView.getContent())) {
            mAddressView.setContentHint(mContext.getString(R.string.please_select_class_addr));
        }
        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.selectTeacherComeAddr();
                }
            }
        });
    }

    private void styleTeacherPoint() {
        mHaveClassWayView.setContent(mContext.getString(R.string.teacher_point_addr));
        // No click listener is attached here, so the address is fixed to the teacher's default and
        // overwrites any default address loaded earlier.
        mAddressView.hideArrow();
        mAddressView.setContent(mTeacherInfo.getDefaultAddress());
        mOrderBean.setAddress(mTeacherInfo.getDefaultAddress());
    }

    /**
     * Outgoing requests from the screen; each call site skips the call while no listener is set.
     */
    public interface ConfirmOrderViewListener {
        /**
         * 获取Intent Data
         */
        void getIntentData();

        /**
         * 选择抵用券
         */
        void selectCoupon();

        /**
         * 选择老师上门地址
         */
        void selectTeacherComeAddr();

        /**
         * 选择课时
         *
         * @param position
         * @param classTimeLength
         * @param tId
         * @param orderBean
         */
        void selectClass(int position, int classTimeLength, String tId, OrderBean orderBean);

        /**
         * 显示P课规则
         */
        void showPClassRule();


        /**
         * 付款
         */
        void actionToPay(OrderBean orderBean);
    }
}
