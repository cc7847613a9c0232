/*
 * Turns the outcome of a comment post into the binding the matching UI runnable gets. An ok result
 * becomes a CommentsPostModelBinding for the success runnable, and anything else becomes a
 * FailModelBinding for the fail runnable. The Context and Handler go to the base class with both
 * runnables.
 */
package flt.student.net.comments_post;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.post_comments.PostCommentsResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.teacher.Comments;
import flt.student.net.fail_modelbinding.FailModelBinding;

/** Function:评论老师
 */
public class CommentsPostComplete extends AbsBaseHttpComplete {

	private Context mContext;
	
	public CommentsPostComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<Comments, ?>> successRunnable, RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable );
        mContext = context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object object) {
        // The cast is unchecked, so any object other than a PostCommentsResult throws
        // ClassCastException here.
        PostCommentsResult result = (PostCommentsResult)object;
        return  result.isOk()?
                new CommentsPostModelBinding(result, mContext) : new FailModelBinding(mContext, result);
    }
}
