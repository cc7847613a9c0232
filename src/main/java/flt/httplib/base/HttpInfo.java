/*
 * Saves the shared HttpConfig's access token to private preferences and loads it back into that
 * instance.
 */
package flt.httplib.base;

import android.content.Context;
import android.content.SharedPreferences;

public class HttpInfo {
	protected static final String SP_VALUE = "info.user";
	private static final String SP_KEY_ACCESSTOKEN = "user.accessToken";
	public static void setHttpInfo(Context context, HttpConfig value) {
		SharedPreferences sp = context.getSharedPreferences(SP_VALUE, 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(SP_KEY_ACCESSTOKEN, value.getAccessToken());
		// commit writes synchronously, so the token is stored before this returns.
		edit.commit();
	}


	public static void bindToHttpInfo(Context context) {
		HttpConfig info = HttpConfig.newInstance();
		SharedPreferences sp = context.getSharedPreferences(SP_VALUE, 0);

		// If nothing was saved, the token becomes an empty string, not null.
		info.setAccessToken(sp.getString(SP_KEY_ACCESSTOKEN, ""));


	}
}
