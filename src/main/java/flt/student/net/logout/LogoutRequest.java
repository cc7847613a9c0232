/*
 * Logs the user out by sending a LogoutCmd authorised with the stored access token; LogoutComplete
 * turns the reply into a binding. The success runnable runs the binding, which clears the user
 * data, and passes its null result to the listener. The failure runnable passes the error
 * description with code 0.
 */
package flt.student.net.logout;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.logout.LogoutCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.config.UserConfig;
import flt.student.net.base.BaseRequest;

public class LogoutRequest extends BaseRequest<Object>{
	private Context mContext;

	public LogoutRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		this.mContext = context;
	}

	public void requestLogout() {
		HttpCommand httpCmd = newCommand();
		httpCmd.execute();
	}

	private RequestParameters getParams() {
		RequestParameters params = new RequestParameters();
		// The token is read when the command is built, so the token stored at that moment is the
		// one that is sent.
		params.putHeaderParams("Authorization", UserConfig.getInstance(mContext).getAccesstoken());
		return params;
	}


	private HttpCommand newCommand() {
		RequestParameters parameters = getParams();
		HttpCommand httpCmd = LogoutCmd.create(mContext, parameters);
		// new Handler() ties delivery to the calling thread's Looper, so requestLogout must be
		// called on a thread that has a Looper.
		ICompleteListener completeListener = new LogoutComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}

	private class SuccessRunnable extends
			AbsBaseRefreshUiRunnable<IModelBinding<Object,?>> {
		@Override
		public void run() {

			IModelBinding<Object,?> modelBinding = getBinding();
			Object o = modelBinding.getDisplayData();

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
