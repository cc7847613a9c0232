/*
 * Submits user feedback, made of a contact string and a suggestion text, as the "connect" and
 * "suggestion" parameters of a FeedbackCmd, and reports the outcome to the listener. A
 * FeedbackComplete picks the binding, and the success runnable or the fail runnable then reports
 * it, with a token-invalid failure calling vertifyNeedLogin instead of onFial.
 */
package flt.student.net.feedback;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.feedback.FeedbackCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class FeedbackRequest extends BaseRequest<Object> {

    private Context mContext;

    public FeedbackRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        mContext = context;
    }

    /**
     * Each call builds a new command and listener. Because newCommand creates a no-arg Handler,
     * this must run on a thread with a Looper, or the Handler constructor throws.
     */
    public void requestHttp(String phonNumber, String reportMsg) {
        HttpCommand httpCmd = newCommand(phonNumber, reportMsg);
        httpCmd.execute();
    }

    private RequestParameters getParams(String phonNumber, String reportMsg) {
        RequestParameters params = new RequestParameters();
        // Both values are passed through as given; nothing here checks them for null or empty
        // text.
        params.setParams("connect", phonNumber);
        params.setParams("suggestion", reportMsg);
        return params;
    }

    private HttpCommand newCommand(String phonNumber, String reportMsg) {
        RequestParameters params = getParams(phonNumber, reportMsg);
        HttpCommand httpCmd = FeedbackCmd.create(mContext, params);
        ICompleteListener completeListener = new FeedbackComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
        httpCmd.setCompleteListener(completeListener);
        return httpCmd;
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();
            // The cast to String relies on fail bindings returning a String from getDisplayData,
            // as the runnable's type parameter declares.
            String desc = (String) modelBinding.getDisplayData();
            // FailModelBinding handles 401 via vertifyNeedLogin. Other fail codes reach the
            // listener with their code. Other bindings report desc with code 0.
            if (modelBinding instanceof FailModelBinding) {
                int failCode = ((FailModelBinding) modelBinding).getFailCode();
                if (failCode == HttpStatusCodeUtil.TokenInvaid) {
                    vertifyNeedLogin(mContext, failCode);
                } else if (listener != null) {
                    listener.onFial(desc, failCode);
                }
            } else {
                if (listener != null) {
                    listener.onFial(desc, 0);
                }
            }
        }
    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<Object, ?>> {
        @Override
        public void run() {
            IModelBinding<Object, ?> modelBinding = getBinding();
            // With FeedbackModelBinding as the success binding, b is null, so onSuccess receives
            // null for a successful submission.
            Object b =  modelBinding.getDisplayData();
            // With no listener set, the success is dropped silently.
            if (listener != null) {
                listener.onSuccess(b);
            }
        }
    }
}
