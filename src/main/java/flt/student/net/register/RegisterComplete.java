/*
 * Decides how a registration reply is bound. The reply is cast to RegisterResult; a good result
 * goes to RegisterModelBinding with the context, and a bad one to FailModelBinding. The success
 * runnable is typed for Object data, the fail runnable for String.
 */
package flt.student.net.register;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.register.RegisterResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

/**
 * 描述：注意连接服务器完成后的过程
 */
public class RegisterComplete extends AbsBaseHttpComplete {
	private Context mContext;

	public RegisterComplete(Context context, Handler handler,
							RefreshUiRunnable<IModelBinding<Object, ?>> successRunnable,
							RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		mContext = context;
	}

	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object) {
		RegisterResult result = (RegisterResult) object;
		return result.isOk() ? new RegisterModelBinding(result, mContext) : new FailModelBinding(mContext, result);
	}

}
