/*
 * On success, saves the new account's session into the local user configuration and the HTTP
 * configuration.
 */
package flt.student.net.register;

import android.content.Context;

import flt.httplib.base.HttpConfig;
import flt.httplib.http.register.RegisterResult;
import flt.httplib.model.IModelBinding;
import flt.student.config.UserConfig;

/**
 * 描述：注居完成服务器端返回后的数据处理
 */
public class RegisterModelBinding implements IModelBinding<Object, RegisterResult> {
	private RegisterResult mResult;
	private Context mContext;

	public RegisterModelBinding(RegisterResult result, Context context) {
		mResult = result;
		mContext = context;
	}

	@Override
	public Object getDisplayData() {
		// Reading the display data is not pure. Each call stores the access token in UserConfig
		// and HttpConfig, then the login name and user ID, and always returns null.
		UserConfig.getInstance(mContext).setAccessToken(mResult.getAccessToken());
		HttpConfig.newInstance().setAccessToken(mResult.getAccessToken());
		UserConfig.getInstance(mContext).setAccount(mResult.getLoginName());
		UserConfig.getInstance(mContext).setUserId(mResult.getId());
		return null;
	}
}
