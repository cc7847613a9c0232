/*
 * Success binding for a comment-status change; it holds the result and context but exposes no
 * display data.
 */
package flt.student.net.order.modify_comments_status;

import android.content.Context;

import flt.httplib.http.order.ModifyCommentsStatus.ModifyCommentsStstusResult;
import flt.httplib.model.IModelBinding;

public class ModifyCommentStatusModelBinding implements IModelBinding<Object , ModifyCommentsStstusResult> {

    private ModifyCommentsStstusResult mResult ;
    private Context mContext ;
    public ModifyCommentStatusModelBinding(ModifyCommentsStstusResult result, Context context){
        this.mResult = result ;
        this.mContext = context ;
    }

    @Override
    public Object getDisplayData() {
        // The data is always null, so the success listener of ModifyCommentStatusRequest is called
        // with null and learns only that the change went through.
        return null;
    }
}
