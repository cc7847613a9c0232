/*
 * Sends an order-status change, either cancel, pay or confirm, and reports the outcome to the
 * BaseRequest listener. Each public call builds a new HttpCommand with its own parameters and
 * completion listener, then executes it. Results come back through ModifyOrderStatusComplete,
 * which hands a success binding to SuccessRunnable and a failure binding to FailedRunnable. A 401
 * goes to the login check instead of the listener. mContext is set in init, which the constructor
 * chain presumably calls, and it is read when each command is built.
 */
package flt.student.net.order.modify_order_status;

import android.content.Context;
import android.os.Handler;

import java.net.HttpURLConnection;

import flt.httplib.http.order.modify_order_status.ModifyOrderStatusCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.OrderBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class ModifyOrderStatusRequest extends BaseRequest<OrderBean> {
    private Context mContext;

    public ModifyOrderStatusRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        mContext = context;
    }

    /**
     * Only cancel carries a caller-supplied memo; pay and confirm send an empty memo.
     */
    public void requestCancel(String orderId, String memo){
        requestHttp(
                orderId, 
                "CANCEL",
                memo);
    }
    
    public void requestPay(String orderId){
        requestHttp(orderId,
                "PAY",
                "");
    }
    
    public void requestConfirm(String orderId){
        requestHttp(orderId,
                "CONFIRM",
                "");
    }

    /**
     * Nothing is cached, so every call issues a separate request, even for the same order and
     * action.
     */
    private void requestHttp(String orderId, String action, String memo) {
        HttpCommand httpCmd = newCommand(orderId, action,memo);
        httpCmd.execute();
    }

    /**
     * order_id and action go in through putUrlParams, while memo goes through setParams, so the
     * library can place them differently in the request.
     */
    private RequestParameters getParams(String orderId, String action, String memo) {
        RequestParameters params = new RequestParameters();
        params.putUrlParams("order_id", orderId);
        params.putUrlParams("action", action);
        params.setParams("memo", memo);
        return params;
    }

    private HttpCommand newCommand(String orderId, String action, String memo) {
        RequestParameters parameters = getParams(orderId, action,memo);
        HttpCommand httpCmd = ModifyOrderStatusCmd.create(mContext,
                parameters);

        // new Handler() binds to the calling thread's Looper, so the request methods must be
        // called from a thread that has one, such as the main thread.
        ICompleteListener completeListener = new ModifyOrderStatusComplete(mContext, new Handler(),
                new SuccessRunnable(), new FailedRunnable());
        httpCmd.setCompleteListener(completeListener);
        return httpCmd;
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {

        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();

            // The cast assumes a failure binding always yields a String description.
            String desc = (String) modelBinding.getDisplayData();
            // From a FailModelBinding, 401 leads to the login check. Other codes reach the
            // listener.
            if (modelBinding instanceof FailModelBinding) {
                int failCode = ((FailModelBinding) modelBinding).getFailCode();
                if (failCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    vertifyNeedLogin(mContext, failCode);
                } else if (listener != null) {
                    listener.onFial(desc, failCode);
                }
            } else {
                // A failure binding that is not a FailModelBinding has no code, so 0 is reported.
                if (listener != null) {
                    listener.onFial(desc, 0);
                }
            }

        }

    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<OrderBean, ?>> {

        @Override
        public void run() {
            IModelBinding<OrderBean, ?> modelBinding = getBinding();

            // The bean comes from ModifyOrderStatusModelBinding. It is dropped without notice if
            // no listener is set.
            OrderBean b = modelBinding.getDisplayData();

            if (listener != null) {
                listener.onSuccess(b);
            }

        }

    }

}
