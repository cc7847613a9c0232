/*
 * Runs the order-modification screen. onCreate binds the widgets and asks the listener for data.
 * The host then pushes results back through successGetOrderDetail, successGetTeacherDetail,
 * setSelectedClass and setOrderItemList. The container keeps the order, the teacher, the chosen
 * times and the rebuilt items as shared state, and redraws the rows, class times and price from
 * them. An order still in TO_BE_PAID has its items written into it and its prices recomputed; any
 * other status keeps the edited items aside in mSelectedOrderItem.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.model.enums.getter.OrderAddressContentGetter;
import flt.student.order.holder.PriceCalculator;
import flt.student.order.view.view.success_operate_view.ModifyOrderClassTimeView;
import flt.student.util.NumberUtil;
import flt.student.weight.view.CalculatorOrderPriceView;
import flt.student.weight.view.IconTitleRightTextArrowView;

import java.util.List;

public class ModifyOrderViewContainer extends BaseActivityViewContainer<ModifyOrderViewContainer.OnModifyOrderViewContainerListener> {
    private IconTitleRightTextArrowView mPClassNumView;
    private IconTitleRightTextArrowView mClassAddrWayView;
    private IconTitleRightTextArrowView mAddressView;
    private IconTitleRightTextArrowView mCouponView;
    /**
     * Null until successGetOrderDetail runs. The time-row click and setOrderItemList read it
     * without a check, so the order must have been delivered first.
     */
    private OrderBean mOrderDetail;
    /**
     * The times the user picked; while this is null or empty, the time rows fall back to the
     * order's own times.
     */
    private List<OrderBean.OrderTime> mSelectedTimeList;
    private List<OrderBean.OrderItem> mSelectedOrderItem; //选择修改的课次(针对已支付的情况)
    private CalculatorOrderPriceView mCalculatorView;
    private LinearLayout mLeaveMsgView;
    private EditText mInputMsgEt;
    private ModifyOrderClassTimeView mClassTimeView;
    /**
     * Needed for every price lookup; the price view is not drawn until both this and the order are
     * set.
     */
    private TeacherBean mTeacherInfo;

    public ModifyOrderViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        // requestData is called only after every widget is bound, so results that arrive later
        // find all fields assigned.
        getOrderDetail();

    }

    private void getOrderDetail() {
        if (listener != null) {
            listener.requestData();
        }
    }

    private void initView(Window view) {
        initPClassNumView(view);
        initClassAddressTypeView(view);
        initAddressView(view);
        initClassTimeLayout(view);
        initCouponView(view);
        initCalculatorView(view);
        initInputLeaveMsgView(view);
        initConfirmButton(view);
    }

    private void initPClassNumView(Window view) {
        mPClassNumView = (IconTitleRightTextArrowView) view.findViewById(R.id.p_class_num);
    }

    private void initClassAddressTypeView(Window view) {
        mClassAddrWayView = (IconTitleRightTextArrowView) view.findViewById(R.id.class_way);

    }

    private void initAddressView(Window view) {
        mAddressView = (IconTitleRightTextArrowView) view.findViewById(R.id.address);
    }

    private void initClassTimeLayout(Window view) {
        TextView titleTv = (TextView) view.findViewById(R.id.class_time_title);
        LinearLayout classTimeContainer = (LinearLayout) view.findViewById(R.id.class_time_layout);
        mClassTimeView = new ModifyOrderClassTimeView(mContext, classTimeContainer, titleTv);

        mClassTimeView.setOnOrderTimeClickListener(new ModifyOrderClassTimeView.OnOrderClassTimeClickListener() {
            @Override
            public void onClickPosition(int position) {
                if (listener != null) {
                    // Paid orders send the separately kept item list, and unpaid orders send the
                    // order's own items; the tapped row index is passed as seq.
                    List<OrderBean.OrderItem> orderTimes = isModifyOneclass(mOrderDetail) ? mSelectedOrderItem : mOrderDetail.getOrderItems();
                    listener.entryModifyClassTime(mOrderDetail, orderTimes, position);
                }
            }
        });
    }

    private void initCouponView(Window view) {
        mCouponView = (IconTitleRightTextArrowView) view.findViewById(R.id.coupon);
    }

    private void initCalculatorView(Window view) {
        mCalculatorView = (CalculatorOrderPriceView) view.findViewById(R.id.price_view);
    }


    private void initInputLeaveMsgView(Window view) {
        mLeaveMsgView = (LinearLayout) view.findViewById(R.id.leave_msg_view);
        mInputMsgEt = (EditText) view.findViewById(R.id.input);
    }

    private void initConfirmButton(Window view) {
        Button confirmBt = (Button) view.findViewById(R.id.confirm_button);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && mOrderDetail != null) {
                    List<OrderBean.OrderItem> orderTimes = isModifyOneclass(mOrderDetail) ? mSelectedOrderItem : mOrderDetail.getOrderItems();
                    // The message is trimmed, so input made only of whitespace arrives as an empty
                    // string.
                    listener.confirmModify(mOrderDetail, orderTimes, mInputMsgEt.getText().toString()
                            .trim());
                }
            }
        });

    }

    /**
     * Stores the picked times and redraws only the time rows; for unpaid orders, prices are
     * recomputed later in setOrderItemList.
     */
    public void setSelectedClass(List<OrderBean.OrderTime> timeList) {
        mSelectedTimeList = timeList;
        updateTimeView();
    }

    /**
     * Numbers the items from 0 and gives each one half a unit at the teacher's current price and
     * cost. For example, a price of 200 gives quantity 0.5, unit price 200 and item amount 100. A
     * null or empty list skips this step but is still saved.
     */
    public void setOrderItemList(List<OrderBean.OrderItem> orderItemList) {
        if (orderItemList != null && orderItemList.size() > 0) {
            int index = 0;//课次序号从0开始
            // Worked out once before the loop, since every item gets the same price and cost.
            double teacherPrice = PriceCalculator.getTeacherPrice(mOrderDetail, mTeacherInfo);
            double teacherCost = PriceCalculator.getTeacherCostPrice(mOrderDetail, mTeacherInfo);
            for (OrderBean.OrderItem orderItem : orderItemList) {
                orderItem.setSeqID(index);
                orderItem.setQuantity(0.5);
                orderItem.setUnitPrice(teacherPrice);
                orderItem.setItemAmount(0.5 * teacherPrice);
                orderItem.setCostUnitPrice(teacherCost);
                orderItem.setCostItemAmount(0.5 * teacherCost);
                ++index;
            }
        }
        saveSelectedOrderItem(orderItemList);
    }

    private void saveSelectedOrderItem(List<OrderBean.OrderItem> orderTimeList) {
        if (isModifyOneclass(mOrderDetail)) {
            mSelectedOrderItem = orderTimeList;
        } else {
            mOrderDetail.setOrderItems(orderTimeList);
            // Only an unpaid order has its group count and totals redone. The group count comes
            // from the number of picked times, so setSelectedClass must have supplied a list.
            if (mOrderDetail.getOrderStatus() == OrderStatusEnum.TO_BE_PAID) {
                mOrderDetail.setGroupCount(mSelectedTimeList.size());
                calculatorPrice();
                updatePriceView(mOrderDetail);
            }
        }
    }

    /**
     * True for every status except TO_BE_PAID, so only an unpaid order is edited as a whole.
     */
    private boolean isModifyOneclass(OrderBean orderBean) {
        if (hasPaied(orderBean)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasPaied(OrderBean orderBean) {
        if (orderBean.getOrderStatus() != OrderStatusEnum.TO_BE_PAID) {
            return true;
        }
        return false;
    }

    private void calculatorPrice() {
        //计算SOF中的订单总金额，实付金额
        double wholePrice = PriceCalculator.getTeacherPrice(mOrderDetail, mTeacherInfo) * mOrderDetail.getGroupAmount() * mSelectedTimeList.size();
        mOrderDetail.setOrderTotalAmount(wholePrice);
        double shouldPay = wholePrice - mOrderDetail.getOrderDiscountAmount();
        if (shouldPay < 0) {
            shouldPay = 0;
        }
        mOrderDetail.setOrderShouldPayAmount(shouldPay);
    }

    /**
     * Teacher info may arrive before or after the order; each arrival tries a price refresh, which
     * takes effect only once both are present.
     */
    public void successGetTeacherDetail(TeacherBean teacher) {
        mTeacherInfo = teacher;
        updatePriceView(mOrderDetail);
    }

    public void successGetOrderDetail(OrderBean orderBean) {
        mOrderDetail = orderBean;
        updateView(orderBean);
    }

    private void updateView(OrderBean orderBean) {
        checkPClassView(orderBean);
        updateClassWay(orderBean);
        updateAddress(orderBean);
        updateTimeView();
        updateCouponView(orderBean);
        updatePriceView(orderBean);
        checkLeaveMsgView(orderBean);
    }

    private void updatePriceView(OrderBean orderBean) {
        //比较耦合，与老师详情相关
        if (orderBean != null && mTeacherInfo != null) {
            // Redraws the price from the order, its group amount and the teacher's unit price; it
            // is skipped with no error while either the order or the teacher is missing.
            mCalculatorView.refreshView(orderBean, mContext, orderBean.getGroupAmount(),
                    PriceCalculator.getTeacherPrice(mOrderDetail, mTeacherInfo));

        }
    }

    private void updateCouponView(OrderBean orderBean) {
        // The coupon amount is formatted by NumberUtil.formatAfterPointNone and inserted into the
        // X_price_coupon string template.
        double couponPrice = PriceCalculator.getCouponPrice(orderBean);
        String s = NumberUtil.formatAfterPointNone(couponPrice);
        String coupon = mContext.getString(R.string.X_price_coupon, s);
        mCouponView.setContent(coupon);
    }

    private void updateTimeView() {
        //判断是否选择课次，未选择时使用SOF中的数据
        if (mSelectedTimeList != null && mSelectedTimeList.size() > 0) {
            mClassTimeView.updateView(mSelectedTimeList);
        } else {
            mClassTimeView.updateView(mOrderDetail.getOrderTime());
        }
    }

    private void updateAddress(OrderBean orderBean) {
        mAddressView.setContent(orderBean.getAddress());
    }

    private void updateClassWay(OrderBean orderBean) {
        OrderAddressContentGetter instance = OrderAddressContentGetter.getInstance(mContext);
        String addrWay = instance.getOrderAddressContent(orderBean.getAddressType());
        mClassAddrWayView.setContent(addrWay);
    }

    private void checkLeaveMsgView(OrderBean orderBean) {
        //待完成或待确认时才显示留言框
        if (orderBean.getOrderStatus() == OrderStatusEnum.WAIT_FOR_COMPLETION || orderBean.getOrderStatus() == OrderStatusEnum.PENDING_CONFIRMATION) {
            mLeaveMsgView.setVisibility(View.VISIBLE);
        } else {
            mLeaveMsgView.setVisibility(View.GONE);
        }
    }

    private void checkPClassView(OrderBean orderBean) {
        // One_Modify and One_New orders hide the person-count row; every other type shows
        // getUserCount as text.
        if (orderBean.getOrderType() == OrderTypeEnum.One_Modify || orderBean.getOrderType() == OrderTypeEnum.One_New) {
            mPClassNumView.setVisibility(View.GONE);
        } else {
            mPClassNumView.setVisibility(View.VISIBLE);
            mPClassNumView.setContent("" + orderBean.getUserCount());
        }
    }


    /**
     * Implemented by the host: requestData starts loading, entryModifyClassTime receives the
     * tapped row as seq with the matching item list, and confirmModify receives the items with the
     * trimmed message.
     */
    public interface OnModifyOrderViewContainerListener {
        void entryModifyClassTime(OrderBean orderBean, List<OrderBean.OrderItem> orderTimes, int seq);

        void confirmModify(OrderBean orderBean, List<OrderBean.OrderItem> orderTimes, String leaveMsg);

        void requestData();
    }
}
