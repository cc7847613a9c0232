/*
 * Requests a teacher's class-time products between a start and end date and delivers the resulting
 * ClassTimeModel days to the listener. The teacher id goes into the URL and the two dates into the
 * query string, all as the given strings. Each call builds a fresh command with a
 * TeacherProductComplete, which routes the outcome to SuccessRunnable or FailedRunnable.
 */
package flt.student.net.teacher_product;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.get_teacher_product.TeacherProductCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.order.ClassTimeModel;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.List;

public class TeacherProductRequest extends BaseRequest<List<ClassTimeModel>>{

	private Context mContext;
	
	public TeacherProductRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		mContext = context;
	}
	
	public void requestHttp(String teacherId,String startDate,String endDate){
		HttpCommand httpCmd = newCommand(teacherId,startDate,endDate);
		httpCmd.execute();
	}
	
	private RequestParameters getParams(String teacherId,String startDate,String endDate){
		RequestParameters params = new RequestParameters();
		params.putUrlParams("teacher_id", teacherId);
		// The dates are passed through unchanged; no format check or conversion happens here.
		params.putQueryParams("start_date", startDate);
		params.putQueryParams("end_date", endDate);
		return params;
	}
	
	private HttpCommand newCommand(String teacherId,String startDate,String endDate){
		RequestParameters parameters = getParams(teacherId,startDate,endDate);
		HttpCommand httpCmd = TeacherProductCmd.create(mContext, parameters);
		// new Handler() attaches to the calling thread's Looper, so requestHttp needs a thread
		// that has one.
		ICompleteListener completeListener = new TeacherProductComplete(mContext,
				new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<List<ClassTimeModel>,?>>{
		@Override
		public void run() {
			IModelBinding<List<ClassTimeModel>,?> modelBinding = getBinding();
			// The list can be null when the result had no product list, and it reaches the
			// listener unchanged.
			List<ClassTimeModel> b = modelBinding.getDisplayData();
			if(listener != null){
				listener.onSuccess(b);
			}
		}
	};
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String,?>>{

		@Override
		public void run() {
			IModelBinding<?,?> modelBinding = getBinding();
			String desc = (String) modelBinding.getDisplayData();
			// A FailModelBinding with code 401 starts the login check, and any other code reaches
			// the listener.
			if(modelBinding instanceof FailModelBinding){
				int failCode = ((FailModelBinding) modelBinding).getFailCode();
				if(failCode == HttpStatusCodeUtil.TokenInvaid){
					vertifyNeedLogin(mContext,failCode);
				}else if(listener != null){
					listener.onFial(desc,failCode);
				}
			}else{
				// A fail binding that is not a FailModelBinding reaches the listener with code 0,
				// since no code is read from it.
				if(listener != null){
					listener.onFial(desc,0);
				}
			}
		}
		
	}

}
