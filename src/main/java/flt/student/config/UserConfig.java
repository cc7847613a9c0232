/*
 * Stores the signed-in user's profile fields and access token in the "UserConfig"
 * SharedPreferences file through a lazily created singleton. Setters commit immediately through
 * one shared editor, and getters read directly with an empty-string default. ConfigService fills
 * this store from a UserInfo and clears it on reset.
 */
package flt.student.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息配置文件
 *
 */
public class UserConfig {
	
	/**
	 * Created on the first getInstance call; later calls return the same object regardless of the
	 * Context passed.
	 */
	private static UserConfig mInstance = null;
	private static final String SP_NAME = "UserConfig";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_USERID = "userId";
	private static final String KEY_BINDING_PHONE = "bindingPhone";
	private static final String KEY_USER_NICKNAME = "nickName";
	private static final String KEY_USER_AVATER = "avater";
	private static final String KEY_ACCESSTOKEN = "accessToken";
	
	private static final String DEFAULT_STRING = "";
	private static final int DEFAULT_INT = 0;
	
	/**
	 * One editor is reused by every setter; each commit writes only the change made in that call.
	 */
	private SharedPreferences.Editor mEditor;
	private SharedPreferences mSharePre;
	
	private UserConfig(Context context){
		mSharePre = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		mEditor = mSharePre.edit();
	}
	
	public static UserConfig getInstance(Context context){
		if(mInstance==null){
			mInstance = new UserConfig(context);
		}
		return mInstance;
	}

	
	public String getAccesstoken(){
		// An empty string means no token has been stored or the store was cleared.
		return mSharePre.getString(KEY_ACCESSTOKEN, DEFAULT_STRING);
	}
	
	public void setAccessToken(String accessToken){
		// commit() is synchronous, so the token is persisted before this returns.
		mEditor.putString(KEY_ACCESSTOKEN, accessToken).commit();
	}
	
	public String getUserId() {
		// The user id is kept as a string, and is empty when unset.
		return mSharePre.getString(KEY_USERID, DEFAULT_STRING);
	}

	public void setUserId(String userId) {
		mEditor.putString(KEY_USERID, userId).commit();
	}

	public String getBindingPhone() {
		return mSharePre.getString(KEY_BINDING_PHONE, DEFAULT_STRING);
	}

	public void setBindingPhone(String bindingPhone) {
		// Stored by ConfigService.saveUserInfo from the UserInfo phone number.
		mEditor.putString(KEY_BINDING_PHONE, bindingPhone).commit();
	}

	public String getAccount() {
		// This account key lives in a different file from AppConfig's account, and the two are
		// written separately.
		return mSharePre.getString(KEY_ACCOUNT, DEFAULT_STRING);
	}

	public void setAccount(String account) {
		mEditor.putString(KEY_ACCOUNT, account).commit();
	}

	public String getUserNickname() {
		return mSharePre.getString(KEY_USER_NICKNAME, DEFAULT_STRING);
	}

	public void setUserNickname(String userNickname) {
		mEditor.putString(KEY_USER_NICKNAME, userNickname).commit();
	}

	public String getAvater() {
		// Holds the avatar URL string taken from UserInfo.
		return mSharePre.getString(KEY_USER_AVATER,DEFAULT_STRING);
	}

	public void setAvater(String avater) {
		mEditor.putString(KEY_USER_AVATER, avater).commit();
	}
	
	public void clear(){
		// Removes every key in this file, including the access token.
		mEditor.clear().commit();
	}
}
