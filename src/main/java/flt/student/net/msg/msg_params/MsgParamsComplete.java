/*
 * Turns the server reply to the message-settings query into a binding the UI runnables can read.
 * The reply's isOk flag picks either a MsgParamsModelBinding or a FailModelBinding. The base class
 * receives the context, handler and both runnables.
 */
package flt.student.net.msg.msg_params;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.message.settings_message.MsgParamsResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.msg.MsgParams;
import flt.student.net.fail_modelbinding.FailModelBinding;

/**
 * 获取消息配置complete
 * 
 */
public class MsgParamsComplete extends AbsBaseHttpComplete {

	private Context mContext;

	public MsgParamsComplete(Context context, Handler handler,
			RefreshUiRunnable<IModelBinding<MsgParams, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		this.mContext = context;
	}

	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object) {
		// The cast expects a MsgParamsResult; any other object makes it throw ClassCastException.
		MsgParamsResult result = (MsgParamsResult) object;
		return result.isOk() ? new MsgParamsModelBinding(result, mContext)
				: new FailModelBinding(mContext, result);
	}

}
