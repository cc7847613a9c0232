/*
 * Keeps app-wide flags (first run, login state, login account) in the "AppConfig"
 * SharedPreferences file through a lazily created singleton. Each setter writes through one shared
 * editor and commits at once, and each getter reads straight from the preferences with its own
 * default.
 */
package flt.student.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 全局配置文件
 *
 */
public class AppConfig {
	
	/**
	 * 多少节以上行，需验证通话
	 */
	public static final int NEED_VERTIFY_LINE = 3;
	
	/**
	 * Created on the first getInstance call; the Context passed then is the one used to open the
	 * preferences.
	 */
	private static AppConfig mInstance = null;
	private static final String SP_NAME = "AppConfig";
	private static final String KEY_LOGIN_ACCOUNT = "account";
	private static final String KEY_LOGIN = "islogin";
	private static final String KEY_FIRST = "isfirst";
	private SharedPreferences.Editor mEditor;
	private SharedPreferences mSharePre;
	private static final String DEFAULT_ACCESSTOKEN = "\"\"";
	private static final String DEFAULT_STRING = "";
	private static final int DEFAULT_INT = 0;
	
	private AppConfig(Context context){
		Log.i("TAG", "appconfig structor");
		mSharePre = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		mEditor = mSharePre.edit();
	}
	
	public static AppConfig getInstance(Context context){
		Log.i("TAG", "appconfig getInstance");
		if(mInstance==null){
			mInstance = new AppConfig(context);
		}
		return mInstance;
	}
	
	
	public void setIsFirst(boolean isFirst){
		// commit() writes synchronously, so the value is on disk when this returns.
		mEditor.putBoolean(KEY_FIRST, isFirst).commit();
	}
	
	public boolean isFirst(){
		// Defaults to true, so a fresh install or a cleared file counts as a first run.
		return mSharePre.getBoolean(KEY_FIRST, true);
	}
	
	/**
	 * 用户是否登陆
	 * @param isLogin
	 */
	public void setLogin(boolean isLogin){
		mEditor.putBoolean(KEY_LOGIN, isLogin).commit();
	}
	
	public boolean isLogin(){
		// Defaults to false when the key has never been written or after clear().
		return mSharePre.getBoolean(KEY_LOGIN, false);
	}
	
	/**
	 * 用户登录账号
	 * @return
	 */
	public String getAccount(){
		// Returns an empty string when no account has been saved.
		return mSharePre.getString(KEY_LOGIN_ACCOUNT, DEFAULT_STRING);
	}
	
	public void setAccount(String account){
		mEditor.putString(KEY_LOGIN_ACCOUNT, account).commit();
	}
	
	public void clear(){
		// Removes every key in this file, so isFirst() goes back to true as well as the login data
		// being reset.
		mEditor.clear().commit();
	}
	
}
