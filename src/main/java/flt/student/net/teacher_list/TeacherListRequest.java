/*
 * Builds and sends teacher search requests, either one page of 40 or a single page of size 1000.
 * Location, filter, sort and search values are copied from TeacherQueryParams into query
 * parameters. Each request gets its own command and TeacherListComplete, which receives
 * SuccessRunnable and FailedRunnable. Those runnables hand the teacher list or the failure text to
 * the listener.
 */
package flt.student.net.teacher_list;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.teacher_list.TeacherListCmd;
import flt.httplib.http.teacher_list.TeacherQueryParams;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.TeacherBean;
import flt.student.net.base.BaseRequest;

import java.util.List;

public class TeacherListRequest extends BaseRequest<List<TeacherBean>>{

	/**
	 * Assigned only in init and used by every command built here. Keep it without an initializer:
	 * if init runs from the superclass constructor, an initializer would run afterwards and reset
	 * it.
	 */
	private Context mContext;
	
	public TeacherListRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		mContext = context;
	}
	
	public void requestAll(TeacherQueryParams params){
		// Asks for page 0 with a size of 1000 in one call instead of paging.
		requestHttp(0,params, 1000);
	}
	
	public void requestPageHttp(int pageNO,TeacherQueryParams params){
		// Uses a fixed page size of 40. For example, requestPageHttp(2, p) sends page=2 and
		// size=40.
		requestHttp(pageNO,params,40);
	}
	
	/**
	 * Each call builds a new command and completion, so separate requests share no handler or
	 * runnables.
	 */
	private void requestHttp(int pageNO,TeacherQueryParams params,int pageSize){
		HttpCommand httpCmd = newCommand(pageNO,params,pageSize);
		httpCmd.execute();
	}
	
	private RequestParameters getParams(int pageNO,TeacherQueryParams paramters,int pageSize){
		RequestParameters param = new RequestParameters();
		
		// Every filter key is added whatever its value; how null values are encoded is left to
		// RequestParameters.
		param.putQueryParams("latitude", paramters.getLat());
		param.putQueryParams("longitude", paramters.getLng());
		param.putQueryParams("gender", paramters.getGender());
		param.putQueryParams("isSpeakChinese", paramters.getIsSpeakChinese());
		param.putQueryParams("serviceObjectEnum", paramters.getServiceObj());
		param.putQueryParams("tSort", paramters.getSort());
		param.putQueryParams("searchWords", paramters.getSearchKeyWords());
		
		// Page and size are sent as decimal strings made by string concatenation.
		param.putQueryParams("page", ""+pageNO);
		param.putQueryParams("size", ""+pageSize);
		return param;
	}
	
	private HttpCommand newCommand(int pageNO,TeacherQueryParams params,int pageSize){
		RequestParameters parameters = getParams(pageNO,params,pageSize);
		HttpCommand httpCmd = TeacherListCmd.create(mContext, parameters);
		// new Handler() attaches to the Looper of the thread calling requestAll or requestPageHttp
		// and throws on a thread without one.
		ICompleteListener completeListener = new TeacherListComplete(mContext,
				new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<List<TeacherBean>,?>>{
		@Override
		public void run() {
			IModelBinding<List<TeacherBean>,?> modelBinding = getBinding();
			// For a TeacherListModelBinding this list is never null, at worst empty.
			List<TeacherBean> b = modelBinding.getDisplayData();
			if(listener != null){
				listener.onSuccess(b);
			}
		}
	};
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String,?>>{

		@Override
		public void run() {
			IModelBinding<?,?> modelBinding = getBinding();
			// The cast relies on the fail binding's display data being a String. The code is
			// always passed as 0 here, and no login check runs on this path.
			String desc = (String) modelBinding.getDisplayData();
			if(listener != null){
				listener.onFial(desc,0);
			}
		}
		
	}

}
