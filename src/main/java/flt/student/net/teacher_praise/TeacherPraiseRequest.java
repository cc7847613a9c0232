/*
 * Sends a praise for one teacher, whose id goes into the URL, and reports the outcome to the
 * listener. SuccessRunnable reports success with a null payload. FailedRunnable reads the failure
 * text and code from the binding. It then either starts the login check for an invalid token or
 * passes both values to the listener.
 */
package flt.student.net.teacher_praise;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.teacher_praise.TeacherPraiseCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.DefaultFailModelBinding;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class TeacherPraiseRequest extends BaseRequest<Object>{

	/**
	 * Assigned only in init; the commands and the login check both depend on it having been set
	 * before requestHttp runs.
	 */
	private Context mContext;
	
	public TeacherPraiseRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		mContext = context;
	}
	
	public void requestHttp(String teacherId){
		HttpCommand httpCmd = newCommand(teacherId);
		httpCmd.execute();
	}
	
	private RequestParameters getParams(String teacherId){
		RequestParameters params = new RequestParameters();
		// teacherId goes into the URL rather than the query string.
		params.putUrlParams("teacherId", teacherId);
		return params;
	}
	
	private HttpCommand newCommand(String teacherId){
		RequestParameters parameters = getParams(teacherId);
		HttpCommand httpCmd = TeacherPraiseCmd.create(mContext, parameters);
		ICompleteListener completeListener = new TeacherPraiseComplete(mContext,
				new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<Object,?>>{
		@Override
		public void run() {
			if(listener != null){
				// Nothing is read from the binding, because the praise success binding has no
				// display data.
				listener.onSuccess(null);
			}
		}
	};
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String,?>>{

		@Override
		public void run() {
			IModelBinding<?,?> modelBinding = getBinding();
			String desc = (String) modelBinding.getDisplayData();
			// This cast requires the fail binding to be a DefaultFailModelBinding. fCode is only
			// used on the branch where the binding is not a FailModelBinding.
			int fCode = ((DefaultFailModelBinding) modelBinding)
						.getErrorCode();
			// A FailModelBinding with code 401 starts the login check; other codes reach the
			// listener with their fail code.
			if(modelBinding instanceof flt.student.net.fail_modelbinding.FailModelBinding){
				int failCode = ((FailModelBinding) modelBinding).getFailCode();
				if(failCode == HttpStatusCodeUtil.TokenInvaid){
					// For an invalid token the listener is not called; vertifyNeedLogin receives
					// the context and code instead.
					vertifyNeedLogin(mContext,failCode);
				}else if(listener != null){
					listener.onFial(desc,failCode);
				}
			}else{
				if(listener != null){
					listener.onFial(desc,fCode);
				}
			}
		}
		
	}

}
