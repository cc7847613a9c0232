/*
 * Creates and shows the popups of the order detail screen: cancelling an unpaid order, cancelling
 * a booked order with a reason, confirming that a class took place, and contacting service. Each
 * popup is built the first time it is needed and then reused. Each popup's callback goes to a
 * single IOrderDialogViewListener, which is checked for null when the callback fires. The cancel
 * paths return the order with a reason string, which is empty for unpaid orders.
 */
package flt.student.order.view.view;

import android.content.Context;
import android.view.View;

import flt.student.R;
import flt.student.mine_page.view.sku.ContactServiceSkuView;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderStatusEnum;
import flt.student.order.holder.TimeRules;
import flt.student.order.view.sku.ToClassCancelDialogSku;
import flt.student.weight.sku.CommonIosDialogSku;

public class OrderDialogView {

    /**待支付时点击取消按钮的dialog*/
    private CommonIosDialogSku<OrderBean> mToPayCancelDialog;
    /**待上课时点击取消的dialog*/
    private ToClassCancelDialogSku<OrderBean> mToClassCancelDialog;
    /**确认上课时点击的dialog*/
    private CommonIosDialogSku<OrderBean> mConfirmClassDialog;
    /**客服电话dialog*/
    private ContactServiceSkuView mChargeDialog;
    /**
     * Used to build the popups and to read their strings.
     */
    private Context context;
    private IOrderDialogViewListener mListener;

    public OrderDialogView(Context context) {
        this.context = context;
    }

    /**
     * Unpaid orders get a yes/no popup, and PENDING_CONFIRMATION and WAIT_FOR_COMPLETION orders
     * get the popup with a reason input. Any other status shows nothing.
     */
    public void showCancelDialog(OrderBean order, View parent){
        if(order.getOrderStatus() == OrderStatusEnum.TO_BE_PAID){
            showToPayCancel(order, parent);
        } else  if(order.getOrderStatus() == OrderStatusEnum.PENDING_CONFIRMATION || order.getOrderStatus() == OrderStatusEnum.WAIT_FOR_COMPLETION){
            showToClassCancel(order, parent);
        }
    }

    private void showToClassCancel(OrderBean order, View parent) {
        if(mToClassCancelDialog == null){
            getToClassCancelDialog();
        }
        // The title is chosen on every show because the popup is reused. If TimeRules reports the
        // class starts within four hours, a notice text replaces the usual reason prompt.
        String s = TimeRules.isInFourHoursBeforeStart(order.getClassStartTime()) ? context.getString(R.string.cancel_notice_in_fours_before_start) :
                context.getString(R.string.if_wanna_cancel_order_please_input_reason);
        mToClassCancelDialog.setTitle(s);
        // The order goes in as the popup's data and comes back in confirm, so the callback knows
        // which order to cancel.
        mToClassCancelDialog.showPop(parent, order);
    }

    private void showToPayCancel(OrderBean order, View parent) {

        if(mToPayCancelDialog == null){
            getToPayCancelDialog();
        }
        mToPayCancelDialog.showPop(parent,order);
    }

    /**
     * Confirm reports a cancel with an empty reason; the "no" button has an empty handler, so
     * nothing is reported.
     */
    private void getToPayCancelDialog() {
        mToPayCancelDialog = new CommonIosDialogSku<>(context);
        mToPayCancelDialog.setTitle(context.getString(R.string.wether_cancel_order));
        mToPayCancelDialog.setConfirm(context.getString(R.string.yes));
        mToPayCancelDialog.setCancel(context.getString(R.string.no));
        mToPayCancelDialog.setOnIsoDialogViewListener(new CommonIosDialogSku.IIsoDialogViewListener<OrderBean>() {
            @Override
            public void confirm(OrderBean data) {
                if(null != mListener){
                    mListener.onCancel(data,"");
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void getToClassCancelDialog() {
        mToClassCancelDialog = new ToClassCancelDialogSku<>(context);
        // This title is replaced in showToClassCancel before every show, so it only applies if the
        // popup is shown some other way.
        mToClassCancelDialog.setTitle(context.getString(R.string.if_wanna_cancel_order_please_input_reason));
        mToClassCancelDialog.setConfirm(context.getString(R.string.cancel_order));
        mToClassCancelDialog.setCancel(context.getString(R.string.back));
        mToClassCancelDialog.setOnIsoDialogViewListener(new ToClassCancelDialogSku.IIsoDialogViewListener<OrderBean>() {
            @Override
            public void confirm(OrderBean data, String inputContent) {
                if(null != mListener){
                    // inputContent is the trimmed text from the input box and can be empty.
                    mListener.onCancel(data, inputContent);
                }
            }
        });
    }

    public void showConfirmClassDialog(OrderBean order, View parent){
        if(mConfirmClassDialog == null){
            getConfirmClassDialog();
        }
        // The order is kept by the popup and returned in confirm.
        mConfirmClassDialog.showPop(parent, order);
    }

    private void getConfirmClassDialog() {
        mConfirmClassDialog = new CommonIosDialogSku<OrderBean>(context);
        mConfirmClassDialog.setTitle(context.getString(R.string.wether_confirm_have_class));
        mConfirmClassDialog.setConfirm(context.getString(R.string.yes));
        mConfirmClassDialog.setCancel(context.getString(R.string.no));
        // Only confirm is reported, through onConfirmClass; choosing no does nothing.
        mConfirmClassDialog.setOnIsoDialogViewListener(new CommonIosDialogSku.IIsoDialogViewListener<OrderBean>() {
            @Override
            public void confirm(OrderBean data) {
                if(null != mListener){
                    mListener.onConfirmClass(data);
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Needs no order; the service popup only reports that contact was chosen.
     */
    public void showChargeDialog(View parent){
        if(mChargeDialog == null){
            getChargeDialog();
        }
        mChargeDialog.showPop(parent);
    }

    private void getChargeDialog() {
        mChargeDialog = new ContactServiceSkuView(context);
        mChargeDialog.setOnContactSerSkuViewListener(new ContactServiceSkuView.IContactSerSkuViewListener() {
            @Override
            public void connectService() {
                if(null != mListener){
                    // Reuses onChargeOrder for the service popup's contact action.
                    mListener.onChargeOrder();
                }
            }
        });
    }

    public void setOrderDialogViewListener(IOrderDialogViewListener listener){
        mListener = listener;
    }

    /**
     * Callbacks from the popups. onCancel comes from both cancel popups, with an empty reason for
     * unpaid orders and the typed reason otherwise.
     */
    public interface IOrderDialogViewListener{
        void onConfirmClass(OrderBean data);
        void onChargeOrder();
        void onCancel(OrderBean order,String reason);
    }
}
