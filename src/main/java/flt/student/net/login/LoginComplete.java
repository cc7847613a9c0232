/*
 * Chooses the binding for a login reply. A LoginResult that reports ok becomes a
 * LoginModelBinding, which stores the token, and any other becomes a FailModelBinding. The success
 * binding's data type is Object because it yields no data.
 */
package flt.student.net.login;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.login.LoginResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class LoginComplete extends AbsBaseHttpComplete{
	private Context mContext;

	public LoginComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<Object,?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String,?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		this.mContext = context;
	}

	@Override
	protected IModelBinding<?,?> newIModelBinding(Object object) {
		LoginResult result = (LoginResult) object;

		return result.isOk() ? new LoginModelBinding(result, mContext) : new FailModelBinding(
				mContext,result);

	}

}
