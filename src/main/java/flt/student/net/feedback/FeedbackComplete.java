/*
 * Picks the binding for a finished feedback submission: a FeedbackResult whose isOk() is true
 * becomes a FeedbackModelBinding, and any other becomes a FailModelBinding carrying the same
 * result.
 */
package flt.student.net.feedback;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.feedback.FeedbackResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

/**
 *用户意见反馈
 */
public class FeedbackComplete extends AbsBaseHttpComplete {

    /**
     * Kept so that both kinds of binding can be given the Context.
     */
    private Context mContext;

    public FeedbackComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<Object, ?>> sucessRunnable, RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, sucessRunnable, failRunnable);
        mContext=context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object o) {
        // The cast assumes a FeedbackResult; any other type throws ClassCastException.
        FeedbackResult result = (FeedbackResult) o;
        IModelBinding<?, ?> modelBinding;
        if (result.isOk()) {
            modelBinding = new FeedbackModelBinding(result,mContext);
        } else {
            modelBinding = new FailModelBinding(mContext, result);
        }
        return modelBinding;
    }
}
