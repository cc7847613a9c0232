/*
 * Sends the user's profile fields to the server and reports the outcome to the listener inherited
 * from BaseRequest. Each call builds a fresh command whose completion listener,
 * SaveUserInfoComplete, holds a new Handler plus the success and failure runnables defined here.
 * The success runnable forwards the binding's display data. The failure runnable either starts the
 * relogin check or reports a description and a code.
 */
package flt.student.net.save_userinfo;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.save_userinfo.SaveUserInfoCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class SaveUserInfoRequest extends BaseRequest<Object> {

	/**
	 * Assigned only in init, not in the constructor; newCommand needs it set before any request is
	 * made.
	 */
	private Context mContext;
	
	public SaveUserInfoRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		this.mContext = context;
	}
	
	/**
	 * Call this on a thread with a Looper, because newCommand creates new Handler() with no
	 * arguments, which throws otherwise.
	 */
	public void requestSaveUserInfo(String avaterUrl,String nickName,String gender,String address,String phone){
		HttpCommand httpCmd = newCommand(avaterUrl,nickName,gender,address,phone);
		httpCmd.execute();
	}
	
	private RequestParameters getParams(String avaterUrl,String nickName,String gender,String address,String phone) {
		RequestParameters params = new RequestParameters();
		// The parameter named avaterUrl is sent under the key avatarUrl.
		params.setParams("avatarUrl", avaterUrl);
		params.setParams("nickName", nickName);
		params.setParams("gender", gender);
		params.setParams("address", address);
		params.setParams("phone", phone);
		return params;
	}
	
	private HttpCommand newCommand(String avaterUrl,String nickName,String gender,String address,String phone) {
		RequestParameters parameters = getParams(avaterUrl,nickName,gender,address,phone);
		HttpCommand httpCmd = SaveUserInfoCmd.create(mContext, parameters);
		ICompleteListener completeListener = new SaveUserInfoComplete(mContext,
				new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<Object,?>> {
		@Override
		public void run() {
			IModelBinding<Object,?> modelBinding = this.getBinding();
			Object b = modelBinding.getDisplayData();
			// The callback is dropped silently when no listener has been set.
			if (SaveUserInfoRequest.this.listener != null) {
				SaveUserInfoRequest.this.listener.onSuccess(b);
			}
		}
	}
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String,?>> {
		@Override
		public void run() {
			IModelBinding<?,?> modelBinding = this.getBinding();
			// The cast throws ClassCastException if the binding's display data is not a String.
			String desc = (String)modelBinding.getDisplayData();
			// A FailModelBinding triggers the login check when its code is 401 and otherwise goes to
			// the listener with its code. Any other binding goes to the listener with code 0.
			if(modelBinding instanceof FailModelBinding){
				int failCode = ((FailModelBinding)modelBinding).getFailCode();
				if(failCode == HttpStatusCodeUtil.TokenInvaid){//验算是否是需要重新登录
					// No onFial call follows on this path, so the listener hears nothing of this
					// failure.
					vertifyNeedLogin(mContext,failCode);
				}else if (SaveUserInfoRequest.this.listener != null) {
					SaveUserInfoRequest.this.listener.onFial(desc, failCode);
				}
			}else{
				if (SaveUserInfoRequest.this.listener != null) {
					SaveUserInfoRequest.this.listener.onFial(desc, 0);
				}
			}
		}
	}
	
}
