/*
 * Starts Alipay or WeChat payments through PayWay, and separately tells the server an order has
 * been paid through a ModifyOrderStatusRequest. Both paths end in the same listener method,
 * succStatusHasPaied, so the listener must handle a null order when the signal comes from Alipay.
 * Alipay waiting and failure results are shown only as toasts and never reach the listener.
 */
package flt.student.order.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.OrderBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.order.modify_order_status.ModifyOrderStatusRequest;
import flt.student.pay_way.PayWay;
import flt.student.util.ToastUtil;

public class PayDataGetter extends BaseDataGetter<PayDataGetter.OnPayDataGetterListener> {

    private PayWay mPayRequest;
    private ModifyOrderStatusRequest mHasPayRequest;
    private String orderId;

    public PayDataGetter(Context mContext) {
        super(mContext);
        initPayRequest();
        initHasPayRequest();
    }

    private void initPayRequest() {

        mPayRequest = new PayWay(mContext);
        mPayRequest.setOnPayListener(new PayWay.IPayListener() {
            // No order is available from the Alipay result, so null is passed; only the
            // status-update path supplies an OrderBean.
            @Override
            public void succAliPay(String code, String msg) {

                if (listener != null) {
                    listener.succStatusHasPaied(null);
                }
            }

            @Override
            public void waitingAliPay(String code, String msg) {

                ToastUtil.show("waitingAliPay");
            }

            @Override
            public void failAliPay(String code, String msg) {
                ToastUtil.show("failAliPay");

            }
        });
    }

    public void requestAliPay(String orderId) {
        this.orderId = orderId;
        mPayRequest.requestAliPay(orderId);
    }

    public void requestWechatPay(String orderId) {
        mPayRequest.requestWechatPay(orderId);
    }

    private void initHasPayRequest() {
        mHasPayRequest = new ModifyOrderStatusRequest(mContext);
        mHasPayRequest.setOnRequestListener(new BaseRequest.IRequestListener<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                if (listener != null)

                    listener.succStatusHasPaied(data);
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {

                    listener.failStatusHasPaied(msg, code);
                }
            }
        });
    }

    /**
     * Marks the order as paid on the server. The updated order goes to succStatusHasPaied, and a
     * failure goes to failStatusHasPaied with the request's message and code.
     */
    public void requestModifyHasPaied(String orderId) {
        mHasPayRequest.requestPay(orderId);
    }


    public interface OnPayDataGetterListener {
        void succStatusHasPaied(OrderBean orderBean);

        void failStatusHasPaied(String msg, int code);
    }
}
