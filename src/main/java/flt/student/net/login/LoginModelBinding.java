/*
 * Handles a successful login by storing the reply's access token in both UserConfig and
 * HttpConfig. It then returns null, so the success listener receives no data.
 */
package flt.student.net.login;

import android.content.Context;

import flt.httplib.base.HttpConfig;
import flt.httplib.http.login.LoginResult;
import flt.httplib.model.IModelBinding;
import flt.student.config.UserConfig;

public class LoginModelBinding implements IModelBinding<Object, LoginResult>
{
	private LoginResult mResult;
	private Context mContext;

	public LoginModelBinding(LoginResult result, Context mContext)
	{
		this.mResult = result;
		this.mContext = mContext;
	}

	@Override
	public Object getDisplayData()
	{
		// The token is stored only when getDisplayData runs, which LoginRequest's success runnable
		// does.
		UserConfig.getInstance(mContext).setAccessToken(mResult.getAccess_token());
		HttpConfig config = HttpConfig.newInstance();
		config.setAccessToken(mResult.getAccess_token());
		return null;
	}

}
