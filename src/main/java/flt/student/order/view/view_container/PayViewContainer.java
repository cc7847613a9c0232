/*
 * Shows an order's amount due and a WeChat-or-Alipay choice, turning a pay tap into onPay with the
 * chosen way and a confirmed cancel dialog into onBack. onCreate must run before
 * showCancelPayDialog, because it is what finds the views and builds the dialog.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.PayEnum;
import flt.student.util.NumberUtil;
import flt.student.weight.sku.CommonIosDialogSku;

/**
 * Shows the amount to pay and the pay-way choice (WeChat or Alipay). Leaving asks first through
 * the cancel-pay dialog.
 */
public class PayViewContainer extends BaseActivityViewContainer<PayViewContainer.OnPayViewListener> {

    /**
     * The order is given at construction and only read, for its amount due.
     */
    private OrderBean order;
    private TextView mAmountTv;
    private RadioGroup mPayWayGroup;
    private CommonIosDialogSku mCancelPayDialog;

    public PayViewContainer(Context context, OrderBean order) {
        super(context);
        this.order = order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
        initDialog();
    }

    private void initView(Window view) {
        mAmountTv = (TextView) view.findViewById(R.id.amount);
        // The amount due is formatted by NumberUtil and then placed into the Y_tag_RMB format
        // string.
        String s = NumberUtil.formatAfterPointTwo(order.getOrderShouldPayAmount());
        mAmountTv.setText(mContext.getString(R.string.Y_tag_RMB, s));

        mPayWayGroup = (RadioGroup) view.findViewById(R.id.pay_way_group);
        TextView payBt = (TextView) view.findViewById(R.id.pay_button);
        payBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (listener != null) {
                    // Only the ali_pay button chooses ALI; any other id, including -1 when no
                    // button is checked, chooses WECHAT.
                    PayEnum payWay = mPayWayGroup.getCheckedRadioButtonId() == R.id.ali_pay ? PayEnum.ALI : PayEnum.WECHAT;
                    listener.onPay(payWay);
                }
            }
        });
    }

    private void initDialog() {
        mCancelPayDialog = new CommonIosDialogSku(mContext);
        mCancelPayDialog.setTitle(mContext.getString(R.string.wether_cancel_pay));
        mCancelPayDialog.setConfirm(mContext.getString(R.string.yes));
        mCancelPayDialog.setCancel(mContext.getString(R.string.no));
        mCancelPayDialog.setOnIsoDialogViewListener(new CommonIosDialogSku.IIsoDialogViewListener() {
            @Override
            public void confirm(Object data) {
                // Confirming the cancel question hands leaving to the listener through onBack.
                if (listener != null) {
                    listener.onBack();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    public void showCancelPayDialog() {
        // Anchored on the amount text; calling this before onCreate finds the dialog still null.
        mCancelPayDialog.showPop(mAmountTv, null);
    }

    /**
     * Implemented by the screen that owns this container to act on the pay and leave choices.
     */
    public interface OnPayViewListener {
        void onPay(PayEnum payway);

        void onBack();
    }
}
