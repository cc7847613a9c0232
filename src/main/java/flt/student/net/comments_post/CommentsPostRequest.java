/*
 * Sends a teacher comment as a POST. requestHttp wraps the params bean as the request body, builds
 * a PostCommentsCmd with a CommentsPostComplete listener, and executes it. The outcome comes back
 * through one of two inner runnables. These pass a success value, or an error text and code, to
 * the inherited listener when one is set.
 */
package flt.student.net.comments_post;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.post_comments.PostCommentsCmd;
import flt.httplib.http.post_comments.PostCommentsParamsBean;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.teacher.Comments;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

/** Function:评论老师
 */
public class CommentsPostRequest extends BaseRequest<Comments>{
	/**
	 * Assigned only in init. The field has no initializer, so a value set while super(context)
	 * runs is not cleared after it returns.
	 */
	private Context mContext;
	
	public CommentsPostRequest(Context context){
		super(context);
	}

	@Override
	protected void init(Context context) {
		mContext = context;
	}

	public void requestHttp(PostCommentsParamsBean paramsBean) {
		// Each call builds a new command, listener and Handler, so repeated calls send separate
		// requests.
		HttpCommand httpCmd = newCommand(paramsBean);
		httpCmd.execute();
	}

	private RequestParameters getParams(PostCommentsParamsBean paramsBean) {
		RequestParameters params = new RequestParameters();
		params.setParams("body_obj", paramsBean);
		return params;
	}

	private HttpCommand newCommand(PostCommentsParamsBean paramsBean) {
		RequestParameters parameters = getParams(paramsBean);
		HttpCommand httpCmd = PostCommentsCmd.create(mContext, parameters);
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		ICompleteListener completeListener = new CommentsPostComplete(mContext, new Handler(),
				new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			IModelBinding<?, ?> modelBinding = getBinding();
			String desc = (String) modelBinding.getDisplayData();
			// A FailModelBinding triggers vertifyNeedLogin for code 401 and passes other codes to
			// onFial; any other binding passes its text to onFial with code 0.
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

	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<Comments, ?>> {

		@Override
		public void run() {
			IModelBinding<Comments, ?> modelBinding = getBinding();
			Comments b = modelBinding.getDisplayData();
			if (listener != null) {
				listener.onSuccess(b);
			}
		}
	}

}
