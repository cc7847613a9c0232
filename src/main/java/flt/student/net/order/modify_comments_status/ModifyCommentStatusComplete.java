/*
 * Turns the parsed reply of a comment-status change into the binding handed back to the base
 * class. A result whose isOk() is true becomes a ModifyCommentStatusModelBinding. Any other result
 * becomes a FailModelBinding built from the same result, which the request's failure runnable
 * reads for its code.
 */
package flt.student.net.order.modify_comments_status;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.order.ModifyCommentsStatus.ModifyCommentsStstusResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class ModifyCommentStatusComplete extends AbsBaseHttpComplete {

    private Context mContext ;

    public ModifyCommentStatusComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<Object, ?>> successRunnable, RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable);
        // The context is kept because both binding types built in newIModelBinding take it.
        this.mContext = context ;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object object) {
        // The cast assumes the command reports a ModifyCommentsStstusResult; a reply of any other
        // type throws ClassCastException here.
        ModifyCommentsStstusResult result = (ModifyCommentsStstusResult) object;
        return result.isOk() ? new ModifyCommentStatusModelBinding(result , mContext) : new FailModelBinding(mContext , result);
    }
}
