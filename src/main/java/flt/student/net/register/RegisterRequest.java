/*
 * Registers an account. requestHttp sends the user name, password, nickname and code through a
 * RegisterCmd whose RegisterComplete listener calls back through the two inner runnables. On
 * success the listener gets whatever the success binding returns, which for RegisterModelBinding
 * is null after it saves the session.
 */
package flt.student.net.register;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.register.RegisterCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;

/**
 * 描述：注册帐号
 */
public class RegisterRequest extends BaseRequest<Object> {
	
	private Context mContext;
	public RegisterRequest(Context context) {
		super(context);
	}
	
	@Override
	protected void init(Context context) {
		mContext = context;
	}
	
	public void requestHttp( String userName, String pwd,String nickName,String code) {
		HttpCommand httpCmd = newCommand(userName, pwd, nickName, code);
		httpCmd.execute();
	}
	
	private RequestParameters getParams( String userName, String pwd,String nickName,String code) {
		RequestParameters params = new RequestParameters();
		// Each field is set under its own key, unlike the order-payment request, which nests its
		// values under one key.
		params.setParams("username", userName);
		params.setParams("password", pwd);
		params.setParams("nickName", nickName);
		params.setParams("code", code);
		return params;
	}
	
	private HttpCommand newCommand(String userName, String pwd,String nickName,String code) {
		RequestParameters parameters = getParams(userName, pwd, nickName, code);
		HttpCommand httpCmd = RegisterCmd.create(mContext, parameters);
		// The no-argument Handler is bound to the calling thread's Looper.
		ICompleteListener completeListener = 
				new RegisterComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	@SuppressWarnings("unchecked")
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			  IModelBinding<?, ?> modelBinding = getBinding();
		      // The cast assumes the fail binding yields a String; data of any other type throws
		      // ClassCastException.
		      String desc = (String) modelBinding.getDisplayData();
			if (listener != null) {
				listener.onFial(desc, 0);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<Object, ?>> {
		@Override
		public void run() {
			  IModelBinding<Object, ?> modelBinding = getBinding();
		      // With a RegisterModelBinding this call also saves the session, before and
		      // regardless of the listener check.
		      Object b = modelBinding.getDisplayData();
			if (listener != null) {
				listener.onSuccess(b);
			}
		}
	}
}
