/*
 * Fetches a teacher's comments, either all at once or one page at a time, through a
 * CommentsTeacherCmd. The URL carries the teacher id and the query carries page and size. A
 * CommentsTeacherComplete listener sends the outcome to the inner success or fail runnable. These
 * pass TeacherComments, or an error text and code, to the inherited listener when one is set.
 */
package flt.student.net.comments_teacher;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.comments_teacher.CommentsTeacherCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.teacher.TeacherComments;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class CommentsTeacherRequest extends BaseRequest<TeacherComments>{
	/**
	 * Assigned only in init. The field has no initializer, so a value set during super(context) is
	 * not cleared.
	 */
	private Context mContext;
	
	public CommentsTeacherRequest(Context context){
		super(context);
	}

	@Override
	protected void init(Context context) {
		mContext = context;
	}

	public void requestAll(String teacherId) {
		// Page 0 with size 1000 asks for up to 1000 comments in one request.
		requestHttp(teacherId, 0, 1000);
	}

	public void requestPage(String teacherId, int pageNo) {
		// The page size is fixed at 40; for example, requestPage(id, 2) sends page=2 and size=40.
		requestHttp(teacherId, pageNo, 40);
	}

	private void requestHttp(String teacherId, int pageNo, int pageSize) {
		HttpCommand httpCmd = newCommand(teacherId, pageNo, pageSize);
		httpCmd.execute();
	}

	private RequestParameters getParams(String teacherId, int pageNo, int pageSize) {
		RequestParameters params = new RequestParameters();
		params.putUrlParams("teacherId", teacherId);
		// Query values are strings, so each int is joined to an empty string; for example, 40
		// becomes "40".
		params.putQueryParams("page", pageNo + "");
		params.putQueryParams("size", pageSize + "");
		return params;
	}

	private HttpCommand newCommand(String teacherId, int pageNo, int pageSize) {
		RequestParameters parameters = getParams(teacherId, pageNo, pageSize);
		HttpCommand httpCmd = CommentsTeacherCmd.create(mContext, parameters);
		// new Handler() uses the calling thread's Looper, so a request must start on a thread that
		// has one.
		ICompleteListener completeListener = new CommentsTeacherComplete(mContext, new Handler(),
				new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			IModelBinding<?, ?> modelBinding = getBinding();
			String desc = (String) modelBinding.getDisplayData();
			// A FailModelBinding triggers vertifyNeedLogin for code 401 and otherwise passes its text
			// and code to onFial; any other binding passes its text to onFial with code 0.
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

	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<TeacherComments, ?>> {

		@Override
		public void run() {
			IModelBinding<TeacherComments, ?> modelBinding = getBinding();
			TeacherComments b = modelBinding.getDisplayData();
			if (listener != null) {
				listener.onSuccess(b);
			}
		}
	}

}
