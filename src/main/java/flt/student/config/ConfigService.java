/*
 * Static helpers that group writes across UserConfig and AppConfig. They reset the session, store
 * the login account, and copy a UserInfo's fields into user preferences.
 */
package flt.student.config;

import android.content.Context;

import flt.student.model.common.UserInfo;

public class ConfigService {

	
	public static void resetConfig(Context context){
		// Wipes all user fields, but the account saved in AppConfig is left in place.
		UserConfig.getInstance(context).clear();
		AppConfig.getInstance(context).setLogin(false);
	}
	
	public static void saveLoginAccount(String account,Context context){
		AppConfig.getInstance(context).setAccount(account);
	}
	
	/**
	 * Each setter commits on its own, so five separate writes happen here; info must not be null.
	 */
	public static void saveUserInfo(UserInfo info,Context context){
		UserConfig.getInstance(context).setAccount(info.getAccount());
		UserConfig.getInstance(context).setUserId(info.getId());
		UserConfig.getInstance(context).setAvater(info.getAvaterUrl());
		UserConfig.getInstance(context).setUserNickname(info.getNickName());
		UserConfig.getInstance(context).setBindingPhone(info.getPhoneNum());
	}
	
	
}
