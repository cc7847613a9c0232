/*
 * Fetches one page of the user's orders, filtered by a status keyword, and reports the list to the
 * BaseRequest listener. Each of the four public methods fixes the status string and builds a new
 * HttpCommand with its page, size and status query parameters, then executes it. OrderListComplete
 * maps the response, and SuccessRunnable or FailedRunnable delivers the result. A 401 goes to the
 * login check instead of the listener.
 */
package flt.student.net.order.orderList;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import flt.httplib.http.order.get_order_list.OrderListCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.OrderBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.net.HttpURLConnection;
import java.util.List;

public class OrderListRequest extends BaseRequest<List<OrderBean>> {
    private Context mContext;

    public OrderListRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        mContext = context;
    }

    /**
     * Every filter shares requestHttp and differs only in the status value sent to the server.
     */
    public void requestAllOrders(int pageNo){
        requestHttp(pageNo,
                "ALL");
    }
    
    public void requestToPayOrders(int pageNo){
        requestHttp(pageNo,
                "TO_BE_PAID");
    }
    
    public void requestToClassOrders(int pageNo){
        requestHttp(pageNo,
                "PAID_BUT_NOT_FINISHED");
    }
    
    public void requestFinishedOrders(int pageNo){
        requestHttp(pageNo,
                "FINISHED");
    }

    private void requestHttp(int pageNo, String orderStatus) {
        HttpCommand httpCmd = newCommand(pageNo, orderStatus);
        httpCmd.execute();
    }

    private RequestParameters getParams(int pageNo, String orderStatus) {
        RequestParameters params = new RequestParameters();
        // The page number is sent as text, so pageNo 2 becomes "2".
        params.putQueryParams("page", "" + pageNo);
        // Page size is fixed at 40 orders for every status.
        params.putQueryParams("size", "40");
        params.putQueryParams("status", orderStatus);
        return params;
    }

    private HttpCommand newCommand(int pageNo, String orderStatus) {
        // The log text does not describe this request and is unrelated to the order list.
        Log.i("resultJson", "request getuserInfo");
        RequestParameters parameters = getParams(pageNo, orderStatus);
        HttpCommand httpCmd = OrderListCmd.create(mContext,
                parameters);

        // new Handler() uses the calling thread's Looper, so requests must start on a Looper
        // thread.
        ICompleteListener completeListener = new OrderListComplete(mContext, new Handler(),
                new SuccessRunnable(), new FailedRunnable());
        httpCmd.setCompleteListener(completeListener);
        return httpCmd;
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {

        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();

            String desc = (String) modelBinding.getDisplayData();
            // From a FailModelBinding, only 401 triggers the login check. Other codes are
            // passed to the listener.
            if (modelBinding instanceof FailModelBinding) {
                int failCode = ((FailModelBinding) modelBinding).getFailCode();
                if (failCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    vertifyNeedLogin(mContext, failCode);
                } else if (listener != null) {
                    listener.onFial(desc, failCode);
                }
            } else {
                // Without a FailModelBinding there is no code, so the listener gets 0.
                if (listener != null) {
                    listener.onFial(desc, 0);
                }
            }

        }

    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<List<OrderBean>, ?>> {

        @Override
        public void run() {
            IModelBinding<List<OrderBean>, ?> modelBinding = getBinding();

            // The list can be null when the server returns no orders, and it is passed to
            // onSuccess as it is.
            List<OrderBean> b = modelBinding.getDisplayData();

            if (listener != null) {
                listener.onSuccess(b);
            }

        }

    }

}
