/*
 * Holds a successful PostCommentsResult with its Context; CommentsPostComplete builds this binding
 * when the result reports ok.
 */
package flt.student.net.comments_post;

import android.content.Context;

import flt.httplib.http.post_comments.PostCommentsResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.teacher.Comments;

/** Function:评论老师
 */
public class CommentsPostModelBinding implements IModelBinding<Comments, PostCommentsResult> {
	private PostCommentsResult mResult;
	private Context mContext;
	
	public CommentsPostModelBinding(PostCommentsResult result, Context context) {
        mResult = result;
        mContext = context;
	}

	@Override
	public Comments getDisplayData() {
		return null;
	}

}
