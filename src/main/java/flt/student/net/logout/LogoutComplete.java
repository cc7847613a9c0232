/*
 * Chooses the binding for a logout reply. A LogoutResult that reports ok becomes a
 * LogoutModelBinding, which clears the stored user data, and any other becomes a FailModelBinding
 * that holds the result.
 */
package flt.student.net.logout;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.logout.LogoutResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class LogoutComplete extends AbsBaseHttpComplete{
	/**
	 * Passed on to whichever binding is built, since both take a context.
	 */
	private Context mContext;

	public LogoutComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<Object,?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String,?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		this.mContext = context;
	}

	@Override
	protected IModelBinding<?,?> newIModelBinding(Object object) {
		LogoutResult result = (LogoutResult) object;

		return result.isOk() ? new LogoutModelBinding(result, mContext) : new FailModelBinding(
				mContext,result);

	}

}
