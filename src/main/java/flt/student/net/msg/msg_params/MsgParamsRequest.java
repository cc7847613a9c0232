/*
 * Fetches the message settings from the server and hands them to the request's listener. request
 * builds a MsgParamsCmd with empty parameters, attaches a MsgParamsComplete wired to a new Handler
 * and two runnables, then executes it. On success the listener's onSuccess gets the MsgParams; on
 * failure onFial gets the failure text and code 0.
 */
package flt.student.net.msg.msg_params;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.message.settings_message.MsgParamsCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.msg.MsgParams;
import flt.student.net.base.BaseRequest;

/**
 * 获取消息配置request
 * 
 */
public class MsgParamsRequest extends BaseRequest<MsgParams> {

	private Context mContext;

	public MsgParamsRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		this.mContext = context;
	}

	public void request() {
		HttpCommand httpCmd = newCommand();
		httpCmd.execute();
	}

	private RequestParameters getParams() {
		// The query takes no arguments, so an empty RequestParameters is sent.
		RequestParameters params = new RequestParameters();
		return params;
	}

	private HttpCommand newCommand() {
		RequestParameters parameters = getParams();
		HttpCommand httpCmd = MsgParamsCmd.create(mContext, parameters);
		// The no-argument Handler binds to the calling thread's Looper, so request must be called
		// on a thread that has one.
		ICompleteListener completeListener = new MsgParamsComplete(mContext,
				new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}

	private class SuccessRunnable extends
			AbsBaseRefreshUiRunnable<IModelBinding<MsgParams, ?>> {
		@Override
		public void run() {
			IModelBinding<MsgParams, ?> modelBinding = getBinding();
			MsgParams b = modelBinding.getDisplayData();
			if (listener != null) {
				listener.onSuccess(b);
			}
		}
	}

	private class FailedRunnable extends
			AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			IModelBinding<?, ?> modelBinding = getBinding();
			String desc = (String) modelBinding.getDisplayData();
			if (listener != null) {
				listener.onFial(desc, 0);
			}
		}
	}

}
