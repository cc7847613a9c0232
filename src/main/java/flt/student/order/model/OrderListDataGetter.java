/*
 * Loads paged order lists filtered by a menu tab, and lets the user confirm or cancel orders from
 * the list. A list request records whether it is a refresh before it is sent, and the list
 * callback reads that flag when the response arrives, so the flag reflects the most recent
 * requestOrderList call. Failures from the three requests are reported through one failRequst
 * method. The code the request reported is replaced by one of this class's FAIL_ constants, so the
 * listener can tell which request failed.
 */
package flt.student.order.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.net.base.BaseRequest;
import flt.student.net.order.modify_order_status.ModifyOrderStatusRequest;
import flt.student.net.order.orderList.OrderListRequest;

import java.util.List;

public class OrderListDataGetter extends BaseDataGetter<OrderListDataGetter.OnOrderListDataGetterListener> {

    /**
     * Passed as the code argument of failRequst in place of the request's own code; only the
     * message is forwarded from the failure, not its original code.
     */
    public static final int FAIL_ORDER_LIST = 100;
    public static final int FAIL_CONFIRM_ORDER = 200;
    public static final int FAIL_CANCEL_ORDER = 300;

    private OrderListRequest mOrderListRequest;
    private ModifyOrderStatusRequest mCancelRequest;
    private ModifyOrderStatusRequest mConfirmRequest;
    private OrderBean confirmOrder;
    private OrderMenuEnum orderMenu;
    /**
     * Set in requestOrderList and read in the list success callback. If list requests overlap,
     * both responses report the flag of the later call.
     */
    private boolean isRefresh;

    public OrderListDataGetter(Context mContext) {
        super(mContext);
        initRequest();
    }



    private void initRequest() {
        initOrderListRequest();
         initModifyOrderStatusRequest();

    }

    private void initModifyOrderStatusRequest() {
        initCancelRequest();
        initConfirmRequest();
    }

    private void initCancelRequest() {
        mCancelRequest = new ModifyOrderStatusRequest(mContext);
        mCancelRequest.setOnRequestListener(new BaseRequest.IRequestListener<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
              if(listener!=null){
                  listener.successCancelOrder(data);
              }

            }

            @Override
            public void onFial(String msg, int code) {
                if(listener!=null){
                    listener.failRequst(msg,FAIL_CANCEL_ORDER);
                }
            }
        });
    }

    private void initConfirmRequest() {
        mConfirmRequest = new ModifyOrderStatusRequest(mContext);
        mConfirmRequest.setOnRequestListener(new BaseRequest.IRequestListener<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                if(listener!=null){
                    listener.successConfirmOrder(data);
                }

            }

            @Override
            public void onFial(String msg, int code) {
                if(listener!=null){
                    listener.failRequst(msg,FAIL_CONFIRM_ORDER);
                }
            }
        });
    }


    private void initOrderListRequest() {
        mOrderListRequest = new OrderListRequest(mContext);
        mOrderListRequest.setOnRequestListener(new BaseRequest.IRequestListener<List<OrderBean>>() {
            @Override
            public void onSuccess(List<OrderBean> data) {
                listener.successOrderList(data, isRefresh);
            }

            @Override
            public void onFial(String msg, int code) {
                if (listener != null)
                    listener.failRequst(msg, FAIL_ORDER_LIST);
            }
        });
    }

    /**
     * Nothing is sent while no listener is attached, but isRefresh and orderMenu are still
     * updated. Each tab maps to its own OrderListRequest method. For example, status ToPay with
     * pagoNo 2 calls requestToPayOrders(2) and sets isRefresh to false.
     */
    public void requestOrderList(OrderMenuEnum status, int pagoNo) {
        // page 0 means the list is being refreshed rather than extended
        isRefresh = pagoNo == 0;
        orderMenu=status;
        if (listener != null) {
            switch (status) {
                case All:
                    mOrderListRequest.requestAllOrders(pagoNo);
                    break;

                case ToPay:
                    mOrderListRequest.requestToPayOrders(pagoNo);
                    break;

                case ToClass:
                    mOrderListRequest.requestToClassOrders(pagoNo);
                    break;

                case Finish:
                    mOrderListRequest.requestFinishedOrders(pagoNo);
                    break;
            }
        }
    }

    /**
     * Only the bean's id is sent. A failure arrives as failRequst with FAIL_CONFIRM_ORDER (200),
     * and a success as successConfirmOrder.
     */
    public void requestConfirmOrder(OrderBean bean) {
        mConfirmRequest.requestConfirm(bean.getOrderId());

    }

    public interface OnOrderListDataGetterListener {
        void successOrderList(List<OrderBean> list, boolean isRefresh);

        void failRequst(String msg, int code);

        void successConfirmOrder(OrderBean data);

        void successCancelOrder(OrderBean data);
    }

    /**
     * Sends the id and the reason. A failure arrives as failRequst with FAIL_CANCEL_ORDER (300),
     * and a success as successCancelOrder with the returned order.
     */
    public void requestCancelOrder(OrderBean order,String reason){
        mCancelRequest.requestCancel(order.getOrderId(),reason);

    }
}
