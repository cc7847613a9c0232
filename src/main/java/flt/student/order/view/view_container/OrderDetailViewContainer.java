/*
 * Builds the order detail screen from an activity window and routes user actions to a listener.
 * onCreate looks up the views, creates the dialogs and the share popup, then asks the listener to
 * load the order. The host later passes the loaded order to successGetOrderDetail, which stores it
 * in mOrderDetail and fills every section. The bottom-bar handlers read that stored order, so they
 * depend on successGetOrderDetail having run first. A cancel for an order in PENDING_CONFIRMATION
 * or WAIT_FOR_COMPLETION status passes through a notice popup before the listener hears of it;
 * other statuses are reported at once.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.model.enums.getter.OrderAddressContentGetter;
import flt.student.model.order.CancelOrderNoticeData;
import flt.student.order.holder.TimeRules;
import flt.student.order.view.view.OrderDetailAddressView;
import flt.student.order.view.view.OrderDetailBottomView;
import flt.student.order.view.view.OrderDetailClassTimeView;
import flt.student.order.view.view.OrderDetailUserInfoView;
import flt.student.order.view.view.OrderDialogView;
import flt.student.share.SharePlatform;
import flt.student.share.sku.ShareSkuView;
import flt.student.util.TimeShowUtil;
import flt.student.util.ToastUtil;
import flt.student.weight.sku.SingleBtIosDialogSku;
import flt.student.weight.view.CalculatorOrderPriceView;
import flt.student.weight.view.IconTitleRightTextArrowView;

/**
 * 订单详情页view
 */

public class OrderDetailViewContainer extends BaseActivityViewContainer<OrderDetailViewContainer.OnOrderDetailViewContainerListener>
        implements OrderDetailBottomView.OnOrderDetailBottomViewListener {
    /**
     * Popup that carries the order and reason chosen in the cancel dialog; for the two statuses
     * checked in onCancel, its confirm button is what finally reports the cancel.
     */
    private SingleBtIosDialogSku<CancelOrderNoticeData> mNoticeDialog;
    private OrderDetailUserInfoView mUserInfoView;
    private OrderDetailAddressView mAddressView;
    private OrderDetailClassTimeView mClassTimeView;
    private CalculatorOrderPriceView mCalculatorView;

    private IconTitleRightTextArrowView mOrderNoView;
    private IconTitleRightTextArrowView mOrderTimeView;
    private IconTitleRightTextArrowView mPClassNumView;
    private IconTitleRightTextArrowView mPRuleView;

    private OrderDialogView mDialogView;
    /**
     * Order last delivered to successGetOrderDetail. It is null until then, yet onCancelOrder and
     * onModifyOrder call methods on it, and the address click passes it on.
     */
    private OrderBean mOrderDetail;

    /**
     * Frame that hosts whichever bottom button view fits the current order; it is hidden when none
     * applies.
     */
    private FrameLayout mBottomVontainer;
    private OrderDetailBottomView mBottomView;

    private ShareSkuView mShareSku;

    public OrderDetailViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        // The load request comes after initView because successGetOrderDetail writes into the
        // views created there, even if the reply arrives during this call.
        getOrderDetail();
    }

    private void getOrderDetail() {
        // Without a listener nothing is requested and the sections stay unfilled.
        if (listener != null) {
            listener.getOrderDetail();
        }
    }

    private void initView(Window view) {
        initDialog();
        initNoticeDialog();
        initUserInfoView(view);
        initAddressView(view);
        initClassTimeView(view);
        initPClassNumView(view);
        initCalculatorView(view);
        initOrderNoView(view);
        initOrderTimeView(view);
        initPRuleView(view);
        initBottonButton(view);
        initShareSku();
    }

    private void initShareSku() {
        mShareSku = new ShareSkuView(mContext);
        mShareSku.setOnShareSkuViewListener(new ShareSkuView.IShareSkuViewListener() {
            @Override
            public void onClick(SharePlatform type) {
                if (null != listener) {
                    listener.onOrderShare(type);
                }
            }
        });
    }

    /**
     * Recreates the popup if it is null, then anchors it to the order-number row.
     */
    public void showShareSku() {
        if (null == mShareSku) {
            initShareSku();
        }
        mShareSku.showPop(mOrderNoView);
    }

    private void initDialog() {
        mDialogView = new OrderDialogView(mContext);
        mDialogView.setOrderDialogViewListener(new OrderDialogView.IOrderDialogViewListener() {
            @Override
            public void onCancel(OrderBean data, String reason) {
                // Only these two statuses show the popup titled with the
                // money_will_return_in_3_days string; the listener is told only when that popup is
                // confirmed.
                if (data.getOrderStatus() == OrderStatusEnum.PENDING_CONFIRMATION || data.getOrderStatus() == OrderStatusEnum.WAIT_FOR_COMPLETION
                        ) {
                    CancelOrderNoticeData noticeData = new CancelOrderNoticeData();
                    noticeData.setOrder(data);
                    noticeData.setReason(reason);
                    // The popup is anchored to the bottom button frame, which initBottonButton
                    // must already have looked up.
                    mNoticeDialog.showPop(mBottomVontainer, noticeData);
                } else {
                    if (listener != null) {
                        listener.onCancelOrder(data, reason);
                    }
                }
            }

            @Override
            public void onConfirmClass(OrderBean data) {
                if (listener != null) {
                    listener.onConfirmOrder(data);
                }
            }

            @Override
            public void onChargeOrder() {
                if (null != listener) {
                    // The charge path has no order to pass, so the listener receives null and must
                    // not rely on this argument.
                    listener.onChargeOrder(null);
                }
            }
        });
    }

    private void initNoticeDialog() {
        mNoticeDialog = new SingleBtIosDialogSku<>(mContext);
        // Title and button text are fixed once here; each showPop call supplies only the order and
        // reason.
        mNoticeDialog.setTitle(mContext.getString(R.string.money_will_return_in_3_days));
        mNoticeDialog.setConfirm(mContext.getString(R.string.i_know));
        mNoticeDialog.setOnIsoDialogViewListener(new SingleBtIosDialogSku.IIsoDialogViewListener<CancelOrderNoticeData>() {
            @Override
            public void confirm(CancelOrderNoticeData data) {
                if (listener != null) {
                    // Order and reason come from the data given to showPop, so the result does not
                    // depend on mOrderDetail changing in between.
                    listener.onCancelOrder(data.getOrder(), data.getReason());
                }
            }
        });
    }

    private void initUserInfoView(Window view) {
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.userinfo_layout);
        mUserInfoView = new OrderDetailUserInfoView(mContext, layout);
    }

    private void initAddressView(Window view) {
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.address_layout);
        mAddressView = new OrderDetailAddressView(mContext, layout);
        // A tap anywhere on the address row passes the stored order, which is null if the order
        // has not loaded yet.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.showAddress(mOrderDetail);
                }
            }
        });
    }

    private void initClassTimeView(Window view) {
        LinearLayout container = (LinearLayout) view.findViewById(R.id.class_time_layout);
        mClassTimeView = new OrderDetailClassTimeView(mContext, container);
    }

    private void initPClassNumView(Window view) {
        mPClassNumView = (IconTitleRightTextArrowView) view.findViewById(R.id.p_num_view);
    }

    private void initCalculatorView(Window view) {
        mCalculatorView = (CalculatorOrderPriceView) view.findViewById(R.id.price_view);
    }

    private void initOrderNoView(Window view) {
        mOrderNoView = (IconTitleRightTextArrowView) view.findViewById(R.id.order_no);
    }

    private void initOrderTimeView(Window view) {
        mOrderTimeView = (IconTitleRightTextArrowView) view.findViewById(R.id.order_time);
    }

    private void initPRuleView(Window view) {
        mPRuleView = (IconTitleRightTextArrowView) view.findViewById(R.id.p_rule);
        // Taps on the rule row are forwarded with no order data.
        mPRuleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.showPRules();
                }
            }
        });
    }

    private void initBottonButton(Window view) {
        // This frame is only filled later by updateBottom.
        mBottomVontainer = (FrameLayout) view.findViewById(R.id.bottom_button_container);
        // The bottom view is created but not attached here; updateBottom inserts the view it
        // returns for each order.
        mBottomView = new OrderDetailBottomView(mContext);
        // This container receives the bottom button events through the methods below.
        mBottomView.setOnOrderDetailBottomViewListener(this);
    }

    @Override
    public void onConfirmOrder() {
        //同意上课
        mDialogView.showConfirmClassDialog(mOrderDetail, mCalculatorView);

    }

    @Override
    public void onEvaluateOrder() {
        if (listener != null) {
            listener.onEvaluateOrder(mOrderDetail);
        }
    }

    @Override
    public void onChargeOrder() {
        mDialogView.showChargeDialog(mCalculatorView);
    }

    @Override
    public void onCancelOrder() {
        // Once the class start time has passed, cancelling is refused with a toast. Otherwise the
        // cancel dialog opens, and its onCancel in initDialog picks between the notice popup and a
        // direct report.
        if (TimeRules.isAfterClassTime(mOrderDetail.getClassStartTime())) {
            ToastUtil.showShort
                    (mContext, mContext.getString(R.string.order_has_outof_deadline), mCalculatorView);
        } else {
            mDialogView.showCancelDialog(mOrderDetail, mCalculatorView);
        }

    }

    /**
     * 未上课 修改订单
     */
    @Override
    public void onModifyOrder() {
        // Modifying is refused both after the start time and when TimeRules reports the order is
        // within four hours of it. Only outside both windows does the listener receive the order.
        if (TimeRules.isAfterClassTime(mOrderDetail.getClassStartTime())
                || TimeRules.isInFourHoursBeforeStart(mOrderDetail.getClassStartTime())) {
            ToastUtil.showShort(mContext, mContext.getString(R.string.cant_modify_befroe_four_hours), mCalculatorView);

        } else {
            if (listener != null) {
                listener.onModifyOrder(mOrderDetail);
            }
        }
    }

    @Override
    public void onRuleIntro() {
        if (listener != null) {
            listener.onRuleIntro();
        }
    }

    @Override
    public void onPayOrder() {
        if (listener != null) {
            listener.onPayOrder(mOrderDetail);
        }
    }

    public interface OnOrderDetailViewContainerListener {

        void getOrderDetail();

        void onEvaluateOrder(OrderBean object);

        void onChargeOrder(OrderBean object);

        void onConfirmOrder(OrderBean object);

        void onCancelOrder(OrderBean object, String reason);

        void onModifyOrder(OrderBean object);

        void showAddress(OrderBean object);

        void showPRules();

        void onRuleIntro();

        void onPayOrder(OrderBean object);

        void onOrderShare(SharePlatform type);
    }

    /**
     * The order is stored before any section is drawn, because the bottom button handlers and the
     * address click read mOrderDetail. Each update assumes a non-null order.
     */
    public void successGetOrderDetail(OrderBean order) {
        mOrderDetail = order;
        updateBottom(order);
        updateInfo(order);
        updateAddress(order);
        updateClassTime(order);
        updatePClassNum(order);
        updateCalculator(order);
        updateOrderNo(order);
        updateOrderTime(order);
        updatePRuleView(order);
    }

    private void updatePRuleView(OrderBean order) {
        // The rule row is shown only for the Together_Modify and Together_New order types; any
        // other type hides it.
        if (order.getOrderType() == OrderTypeEnum.Together_Modify || order.getOrderType() == OrderTypeEnum.Together_New) {
            mPRuleView.setVisibility(View.VISIBLE);
        } else {
            mPRuleView.setVisibility(View.GONE);
        }
    }

    private void updateOrderTime(OrderBean order) {
        // Only the creation time is shown here; class times are drawn by mClassTimeView.
        String time = TimeShowUtil.formateOrderDetailShowTime(order.getCreateTime());
        mOrderTimeView.setContent(time);
    }

    private void updateOrderNo(OrderBean order) {
        mOrderNoView.setContent(order.getOrderNo());
    }

    private void updateCalculator(OrderBean order) {
        // The unit price comes from the first order item, so the order must hold at least one item
        // or get(0) throws.
        double price = order.getOrderItems().get(0).getUnitPrice();
        // The price view is given the whole order, the group amount and that unit price.
        mCalculatorView.refreshView(order, mContext, order.getGroupAmount(), price);
    }

    private void updatePClassNum(OrderBean order) {
        // Uses the same two types as updatePRuleView, so the rule row and the count row always
        // appear together.
        if (order.getOrderType() == OrderTypeEnum.Together_Modify || order.getOrderType() == OrderTypeEnum.Together_New) {
            mPClassNumView.setVisibility(View.VISIBLE);
            // The user count is turned into text by string concatenation, e.g. 3 becomes "3".
            mPClassNumView.setContent(order.getUserCount()+"");
        } else {
            mPClassNumView.setVisibility(View.GONE);
        }
    }

    private void updateClassTime(OrderBean order) {
        mClassTimeView.updateView(order);
    }

    private void updateAddress(OrderBean order) {
        // The address type code is turned into display text before it reaches the view.
        String addresType = OrderAddressContentGetter.getInstance(mContext).getOrderDetailAddressContent(order.getAddressType());
        mAddressView.setAddressType(addresType);
        mAddressView.setAddress(order.getAddress());
    }

    private void updateInfo(OrderBean order) {
        mUserInfoView.setAvater(order.getTeacherAvater());
        mUserInfoView.setuserName(order.getTeacherName());
        mUserInfoView.setPhoneNum(order.getTeacherContactPhone());
        mUserInfoView.updateStatus(order, mContext);
    }

    private void updateBottom(OrderBean order) {
        // A null result means no buttons apply to this order, and the frame is hidden.
        View bottomView = mBottomView.getBottomView(order);

        if (bottomView == null) {
            mBottomVontainer.setVisibility(View.GONE);
        } else {
            mBottomVontainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated loads from stacking views. It also detaches a view
            // returned again from an earlier call, since addView rejects a child that already has
            // a parent.
            mBottomVontainer.removeAllViews();
            mBottomVontainer.addView(bottomView);
        }
    }


}
