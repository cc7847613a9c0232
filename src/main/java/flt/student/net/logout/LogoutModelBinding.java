/*
 * On a successful logout, clears the stored user settings, marks the app as logged out, and
 * returns null because there is nothing to display. A failed logout leaves both untouched, since
 * this binding is not built then.
 */
package flt.student.net.logout;

import android.content.Context;

import flt.httplib.http.logout.LogoutResult;
import flt.httplib.model.IModelBinding;
import flt.student.config.AppConfig;
import flt.student.config.UserConfig;

public class LogoutModelBinding implements IModelBinding<Object, LogoutResult>{
	private LogoutResult mResult;
	private Context mContext;

	public LogoutModelBinding(LogoutResult result, Context mContext) {
		this.mResult = result;
		this.mContext = mContext;
	}

	@Override
	public Object getDisplayData() {
		UserConfig.getInstance(mContext).clear();
		AppConfig.getInstance(mContext).setLogin(false);
		return null;
	}

}
