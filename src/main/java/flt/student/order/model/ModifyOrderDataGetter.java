/*
 * Wraps three network requests used when changing an existing order: loading the order's details,
 * loading a teacher's details, and submitting the change. The constructor builds each request
 * once. It attaches a callback that forwards the request's success or failure to the single
 * listener inherited from BaseDataGetter, and nothing is delivered while no listener is set.
 * Callers start work through the three request methods and get results later through
 * OnModifyDataGetterListener, which has one success and one failure callback per request.
 */
package flt.student.order.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.order.modify_order.ModifyOrderRequest;
import flt.student.net.order.order_detail.OrderDetailRequest;
import flt.student.net.teacher_detail.TeacherDetailRequest;

import java.util.List;

public class ModifyOrderDataGetter extends BaseDataGetter<ModifyOrderDataGetter.OnModifyDataGetterListener> {

    private OrderDetailRequest mOrderDetailRequest;
    private ModifyOrderRequest mModifyOrderRequest;
    private TeacherDetailRequest mTeacherDetailRequest;

    public ModifyOrderDataGetter(Context mContext) {
        super(mContext);
        initOrderDetailRequest();
        initModifyRequest();
        initTeacherDetailRequest();
    }

    /**
     * Each outcome maps to its own listener method. A teacher-detail failure is therefore reported
     * apart from order-detail or modify failures, and the screen can tell them apart.
     */
    private void initTeacherDetailRequest() {
        mTeacherDetailRequest = new TeacherDetailRequest(mContext);
        mTeacherDetailRequest.setOnRequestListener(new BaseRequest.IRequestListener<TeacherBean>() {
            @Override
            public void onSuccess(TeacherBean data) {
                if (listener != null)
                    listener.successTeacherDetail(data);
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener != null)
                    listener.failTeacherDetail(msg,code);
            }
        });

    }

    /**
     * The modify request answers with the updated order as an OrderBean, and that bean is handed
     * to successModify unchanged.
     */
    private void initModifyRequest() {
        mModifyOrderRequest = new ModifyOrderRequest(mContext);
        mModifyOrderRequest.setOnRequestListener(new BaseRequest.IRequestListener<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                if (listener != null)
                    listener.successModify(data);
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    listener.failModify(msg, code);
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
                    listener.successGetOrderDetail(data);
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener != null) {
                    listener.failGetOrederDetail(msg, code);
                }
            }
        });
    }

    /**
     * Only starts the request; the order arrives later through successGetOrderDetail or
     * failGetOrederDetail. All three request objects are created in the constructor, so these
     * methods can be called right after construction.
     */
    public void requestOrderDetail(String orderId) {
        mOrderDetailRequest.requestHttp(orderId);
    }

    public void requestTeacherDetail(String teacherId){
        mTeacherDetailRequest.requestHttp(teacherId);
    }

    /**
     * No checks are made here; the order, the chosen items and the memo go to ModifyOrderRequest
     * as given.
     */
    public void requestModify(OrderBean order, List<OrderBean.OrderItem> selectedOrderItem, String memo) {
        mModifyOrderRequest.requestHttp(order, selectedOrderItem, memo);
    }

    public interface OnModifyDataGetterListener {
        void successGetOrderDetail(OrderBean order);

        void successModify(OrderBean orderBean);

        void failGetOrederDetail(String msg, int code);

        void failModify(String msg, int code);

        void failTeacherDetail(String msg, int code);

        void successTeacherDetail(TeacherBean teacher);
    }


}
