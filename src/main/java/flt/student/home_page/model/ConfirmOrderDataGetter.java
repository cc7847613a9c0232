/*
 * Creates an order through CreateOrderRequest, which is built in the constructor. It reports
 * either the created order or a failure message to the listener when one is set.
 */
package flt.student.home_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.order.create_order.CreateOrderRequest;

/**
 * 确认订单页
 */
public class ConfirmOrderDataGetter extends BaseDataGetter<ConfirmOrderDataGetter.OnConfirmOrderDataGetterListener> {

    private CreateOrderRequest mCreateOrderRequest;

    public ConfirmOrderDataGetter(Context mContext) {
        super(mContext);
        initRequest();
    }

    private void initRequest() {
        initCreateOrderRequest();
    }

    /**
     * 创建订单请求
     */
    private void initCreateOrderRequest() {
        mCreateOrderRequest = new CreateOrderRequest(mContext);
        mCreateOrderRequest.setOnRequestListener(new BaseRequest.IRequestListener<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                if (listener != null) {
                    (listener).onSuccCreateOrder(data);
                }
            }
            @Override
            public void onFial(String msg, int code) {
                // Only the message reaches the listener; the error code is dropped.
                if (listener != null) {
                    (listener).onFailRequest(msg);
                }
            }
        });
    }

    public void requestCreateOrder(OrderBean order, String studentAge, TeacherBean teacherBean) {
        // Passes the order, the student age and the teacher unchanged to the request; the outcome
        // comes back through the listener installed in initCreateOrderRequest.
        mCreateOrderRequest.requestHttp(order, studentAge, teacherBean);
    }


    public interface OnConfirmOrderDataGetterListener{
        void onSuccCreateOrder(OrderBean order);
        void onFailRequest(String msg);
    }
}
