/*
 * Fetches one order by id and reports it to the BaseRequest listener. requestHttp builds a new
 * HttpCommand with order_id as a URL parameter, attaches an OrderDetailComplete and executes it.
 * SuccessRunnable passes the mapped OrderBean on, while FailedRunnable sends a 401 to the login
 * check and other failures to the listener.
 */
package flt.student.net.order.order_detail;

import android.content.Context;
import android.os.Handler;

import java.net.HttpURLConnection;

import flt.httplib.http.order.order_detail.OrderDetailCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.OrderBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class OrderDetailRequest extends BaseRequest<OrderBean> {
    private Context mContext;

    public OrderDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        mContext = context;
    }

    /**
     * Each call creates and runs its own command, so repeated calls send repeated requests.
     */
    public void requestHttp(String orderId){
        HttpCommand httpCmd = newCommand(orderId);
        httpCmd.execute();
    }

    private RequestParameters getParams(String orderId) {
        RequestParameters params = new RequestParameters();
        // The id travels as a URL parameter; no query or body values are added.
        params.putUrlParams("order_id", orderId);
        return params;
    }

    private HttpCommand newCommand(String orderId) {
        RequestParameters parameters = getParams(orderId);
        HttpCommand httpCmd = OrderDetailCmd.create(mContext,
                parameters);

        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        ICompleteListener completeListener = new OrderDetailComplete(mContext, new Handler(),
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
            // passed on to the listener.
            if (modelBinding instanceof FailModelBinding) {
                int failCode = ((FailModelBinding) modelBinding).getFailCode();
                if (failCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    vertifyNeedLogin(mContext, failCode);
                } else if (listener != null) {
                    listener.onFial(desc, failCode);
                }
            } else {
                // A failure binding without a code is reported as code 0.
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

            // The bean is discarded if no listener has been set.
            OrderBean b = modelBinding.getDisplayData();

            if (listener != null) {
                listener.onSuccess(b);
            }

        }

    }

}
