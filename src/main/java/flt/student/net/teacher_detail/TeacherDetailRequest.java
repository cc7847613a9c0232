/*
 * Fetches one teacher's details by ID and delivers them to the BaseRequest listener as a
 * TeacherBean. A call to requestHttp builds a command whose TeacherDetailComplete holds a new
 * Handler and the two runnables below. The success runnable passes on the converted bean, and the
 * failure runnable routes the failure by its code.
 */
package flt.student.net.teacher_detail;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.teacher_detail.TeacherDetailCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.TeacherBean;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class TeacherDetailRequest extends BaseRequest<TeacherBean> {

	private Context mContext;
	
	public TeacherDetailRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		this.mContext = context;
	}
	
	/**
	 * Call this on a thread with a Looper, since newCommand creates new Handler() with no
	 * arguments.
	 */
	public void requestHttp(String teacherId){
		HttpCommand httpCmd = newCommand(teacherId);
		httpCmd.execute();
	}
	
	private RequestParameters getParams(String teacherId) {
		RequestParameters params = new RequestParameters();
		// The ID is added with putUrlParams rather than setParams.
		params.putUrlParams("teacher_id", teacherId);
		
		return params;
	}
	
	private HttpCommand newCommand(String teacherId) {
		RequestParameters parameters = getParams(teacherId);
		HttpCommand httpCmd = TeacherDetailCmd.create(mContext, parameters);
		ICompleteListener completeListener = new TeacherDetailComplete(mContext,
				new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<TeacherBean,?>> {
		@Override
		public void run() {
			IModelBinding<TeacherBean,?> modelBinding = this.getBinding();
			TeacherBean b = modelBinding.getDisplayData();
			// The result is dropped when no listener has been set.
			if (TeacherDetailRequest.this.listener != null) {
				TeacherDetailRequest.this.listener.onSuccess(b);
			}
		}
	}
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String,?>> {
		@Override
		public void run() {
			IModelBinding<?,?> modelBinding = this.getBinding();
			String desc = (String)modelBinding.getDisplayData();
			// A FailModelBinding carries a server code. TokenInvaid triggers vertifyNeedLogin with
			// no listener call, and any other code goes to onFial. Other bindings have no code and
			// are reported as 0.
			if(modelBinding instanceof FailModelBinding){
				int failCode = ((FailModelBinding)modelBinding).getFailCode();
				if(failCode == HttpStatusCodeUtil.TokenInvaid){//验算是否是需要重新登录
					vertifyNeedLogin(mContext,failCode);
				}else if (TeacherDetailRequest.this.listener != null) {
					TeacherDetailRequest.this.listener.onFial(desc, failCode);
				}
			}else{
				if (TeacherDetailRequest.this.listener != null) {
					TeacherDetailRequest.this.listener.onFial(desc, 0);
				}
			}
		}
	}
	
}
