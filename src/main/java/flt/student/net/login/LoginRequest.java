/*
 * Logs in through a LoginCmd, sending the account and password as the query parameters username
 * and password; LoginComplete turns the reply into a binding. On success, the runnable first runs
 * the binding, which stores the access token, then saves the account and calls the listener with
 * null. On failure, the listener gets the error description with code 0.
 */
package flt.student.net.login;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.login.LoginCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.config.UserConfig;
import flt.student.net.base.BaseRequest;

public class LoginRequest extends BaseRequest<Object>{
	private Context mContext;
	/**
	 * Holds the account from the most recent requestLogin call. It is set while that call's
	 * parameters are built and read when a success arrives.
	 */
	private String mPhoneNum;
	
	public LoginRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		this.mContext = context;
	}

	public void requestLogin(String account, String password) {
		HttpCommand httpCmd = newLoginCommand(account, password);
		httpCmd.execute();
	}

	private RequestParameters getLoginParams(String account, String password) {
		mPhoneNum = account;
		RequestParameters params = new RequestParameters();
		params.putQueryParams("username", account);
		params.putQueryParams("password", password);
		
		return params;
	}


	private HttpCommand newLoginCommand(String account, String password) {
		RequestParameters parameters = getLoginParams(account, password);
		HttpCommand httpCmd = LoginCmd.create(mContext, parameters);
		// new Handler() needs a Looper on the calling thread, so requestLogin must be called from
		// a thread that has one, such as the main thread.
		ICompleteListener completeListener = new LoginComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}

	private class SuccessRunnable extends
			AbsBaseRefreshUiRunnable<IModelBinding<Object,?>> {
		@Override
		public void run() {

			IModelBinding<Object,?> modelBinding = getBinding();
			Object o = modelBinding.getDisplayData();
			

			UserConfig.getInstance(mContext).setAccount(mPhoneNum);

			if (listener != null) {
				listener.onSuccess(o);
			}

		}

	}

	private class FailedRunnable extends
			AbsBaseRefreshUiRunnable<IModelBinding<String,?>> {

		@Override
		public void run() {
			IModelBinding<?, ?> modelBinding = getBinding();
			// 获取错误信息
			String desc = (String) modelBinding.getDisplayData();

			if (listener != null) {
				listener.onFial(desc, 0);
			}
		}

	}

}
