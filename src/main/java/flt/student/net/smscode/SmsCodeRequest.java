/*
 * Asks the server to send an SMS code to a phone number, either for registration or for a password
 * change. Both public methods build the same request and differ only in the template ID string
 * sent with it. Outcomes reach the BaseRequest listener through the success and failure runnables
 * handed to SmsCodeComplete.
 */
package flt.student.net.smscode;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.get_smscode.SmsCodeCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;

public class SmsCodeRequest extends BaseRequest<Object> {

	private Context mContext;
	
	public SmsCodeRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		this.mContext = context;
	}
	
	/**
	 * Sends templateId STUDENT_REGISTER_TEMPLATE_ID. Call it on a Looper thread, since a new
	 * Handler is created for the request.
	 */
	public void requestRegisterCode(String phone){
		requestHttp(phone, "STUDENT_REGISTER_TEMPLATE_ID");
	}
	
	public void requestModifyCode(String phone){
		requestHttp(phone, "STUDENT_PASSWORD_TEMPLATE_ID");
	}
	
	/**
	 * Each call makes its own command, completion listener and Handler, so overlapping requests
	 * share no callback state.
	 */
	private void requestHttp(String phone,String usefor){
		HttpCommand httpCmd = newCommand(phone, usefor);
		httpCmd.execute();
	}
	
	private RequestParameters getParams(String phone,String usefor) {
		RequestParameters params = new RequestParameters();
		params.setParams("phone", phone);
		params.setParams("templateId", usefor);
		return params;
	}
	
	private HttpCommand newCommand(String phone,String usefor) {
		RequestParameters parameters = getParams(phone, usefor);
		HttpCommand httpCmd = SmsCodeCmd.create(mContext, parameters);
		ICompleteListener completeListener = new SmsCodeComplete(mContext,
				new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<Object,?>> {
		@Override
		public void run() {
			IModelBinding<Object,?> modelBinding = this.getBinding();
			Object b = modelBinding.getDisplayData();
			if (SmsCodeRequest.this.listener != null) {
				SmsCodeRequest.this.listener.onSuccess(b);
			}
		}
	}
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String,?>> {
		@Override
		public void run() {
			IModelBinding<?,?> modelBinding = this.getBinding();
			String desc = (String)modelBinding.getDisplayData();
			// Failures here are never checked for a login problem. Every failure, FailModelBinding
			// or not, goes to the listener with code 0.
			if (SmsCodeRequest.this.listener != null) {
				SmsCodeRequest.this.listener.onFial(desc, 0);
			}
		}
	}
	
}
