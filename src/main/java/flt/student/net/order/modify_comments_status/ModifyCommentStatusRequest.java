/*
 * Sends a request that changes the comment status of one order and reports back through the
 * listener kept by BaseRequest. requestHttp builds a command with the order id as a URL parameter.
 * It attaches a ModifyCommentStatusComplete wired to a success runnable and a failure runnable,
 * then executes the command. The complete object turns the reply into a binding, and the matching
 * runnable forwards it. Success passes the binding's display data, while failure passes the
 * description and a code or starts the login check.
 */
package flt.student.net.order.modify_comments_status;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.order.ModifyCommentsStatus.ModifyCommentsStstusCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class ModifyCommentStatusRequest extends BaseRequest<Object> {

    private Context mContext ;

    public ModifyCommentStatusRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // mContext is assigned only in init; newCommand passes it to both the command and the
        // complete object.
        this.mContext = context ;
    }

    /**
     * Each call builds a fresh command and listener, so repeated calls send independent requests.
     */
    public void requestHttp(String orderID){
        HttpCommand httpCmd = newCommand(orderID);
        httpCmd.execute();
    }

    private RequestParameters getParams(String orderID){
        RequestParameters params = new RequestParameters();
        // The id travels only as a URL parameter under the key order_id; no body object is set for
        // this request.
        params.putUrlParams("order_id", orderID);
        return params;
    }

    private HttpCommand newCommand(String orderID){
        RequestParameters parameters = getParams(orderID);
        HttpCommand httpCmd = ModifyCommentsStstusCmd.create(mContext, parameters);
        // new Handler() binds to the Looper of the calling thread, so requestHttp must be called
        // on a thread that has one, such as the main thread, or the constructor throws.
        ICompleteListener completeListener = new ModifyCommentStatusComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
        httpCmd.setCompleteListener(completeListener);
        return httpCmd;
    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<Object, ?>> {

        @Override
        public void run() {
            IModelBinding<Object, ?> modelBinding = getBinding();
            // For this request the display data is always null, since
            // ModifyCommentStatusModelBinding returns null.
            Object b = modelBinding.getDisplayData();
            if (listener!=null){
                listener.onSuccess(b);
            }
        }
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {

        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();
            String desc = (String) modelBinding.getDisplayData();

            // A FailModelBinding triggers the login check on 401 and otherwise reaches the
            // listener with its code; other binding types reach it with code 0.
            if (modelBinding instanceof FailModelBinding) {
                int failCode = ((FailModelBinding) modelBinding).getFailCode();
                if (failCode == HttpStatusCodeUtil.TokenInvaid){
                    vertifyNeedLogin(mContext, failCode);
                } else if (listener != null) {
                    listener.onFial(desc, failCode);
                }
            } else {
                if (listener!=null)
                    listener.onFial(desc, 0);
            }
        }

    }
}
