/*
 * Backs an order detail screen with three requests: fetching one order, confirming it and
 * cancelling it. Confirm and cancel use two separate ModifyOrderStatusRequest instances, so each
 * carries its own callback and their successes reach different listener methods. All three
 * failures go into the one failRequst method, with the message and code passed through as the
 * request reported them. Callbacks are dropped while no listener is attached.
 */
package flt.student.order.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.OrderBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.order.modify_order_status.ModifyOrderStatusRequest;
import flt.student.net.order.order_detail.OrderDetailRequest;

public class OrderDetailDataGetter extends BaseDataGetter<OrderDetailDataGetter.OnOrderDetailDataGetterListener> {

    private OrderDetailRequest mOrderDetailRequest;
    private ModifyOrderStatusRequest mCancelRequest;
    private ModifyOrderStatusRequest mConfirmRequest;

    public OrderDetailDataGetter(Context mContext) {
        super(mContext);
        initRequest();
    }


    private void initRequest() {
        initOrderDetailRequest();
        initModifyOrderStatusRequest();
    }

    private void initModifyOrderStatusRequest() {
        initCancelRequest();
        initConfirmRequest();
    }

    /**
     * Because each instance has its own listener, a cancel success goes to successCancelOrder and
     * never to successConfirm.
     */
    private void initCancelRequest() {
        mCancelRequest = new ModifyOrderStatusRequest(mContext);
        mCancelRequest.setOnRequestListener(new BaseRequest.IRequestListener<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                if (listener != null) {
                    listener.successCancelOrder(data);
                }

            }

            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    listener.failRequst(msg, code);
                }
            }
        });
    }

    private void initConfirmRequest() {
        mConfirmRequest = new ModifyOrderStatusRequest(mContext);
        mConfirmRequest.setOnRequestListener(new BaseRequest.IRequestListener<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                if (listener != null) {
                    listener.successConfirm(data);
                }

            }

            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    listener.failRequst(msg, code);
                }
            }
        });
    }


    private void initOrderDetailRequest() {
        mOrderDetailRequest = new OrderDetailRequest(mContext);
        mOrderDetailRequest.setOnRequestListener(new BaseRequest.IRequestListener<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                if (listener != null)
                    listener.successOrderDetail(data);
            }

            // Detail-load failures share failRequst with confirm and cancel failures, so the
            // listener sees the same callback for any of the three; the code argument is the one
            // the request reported.
            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    listener.failRequst(msg, code);
                }
            }
        });
    }


    public void requestOrderDetail(String orderId) {
        mOrderDetailRequest.requestHttp(orderId);
    }

    /**
     * Only the order id is sent and the rest of the bean is not read. A null bean throws before
     * any request is made.
     */
    public void requestConfirmOrder(OrderBean bean) {
        mConfirmRequest.requestConfirm(bean.getOrderId());
    }

    /**
     * The reason text is sent with the id to requestCancel, and the resulting order comes back
     * through successCancelOrder.
     */
    public void requestCancelOrder(OrderBean order, String reason) {
        mCancelRequest.requestCancel(order.getOrderId(), reason);


    }

    public interface OnOrderDetailDataGetterListener {
        void successOrderDetail(OrderBean orderBean);

        void successConfirm(OrderBean data);

        void successCancelOrder(OrderBean data);

        void failRequst(String msg, int code);
    }
}
