/*
 * Supplies the user id and account name used for database work, both read from the shared
 * UserConfig instance. When either is null or empty, the fixed guest value is returned instead, so
 * callers always get non-empty text.
 */
package flt.student.database.util;

import android.content.Context;
import android.text.TextUtils;

import flt.student.config.UserConfig;

/**
 * 用于数据库创建时的用户id,账户使用
 */
public class UserIdDbUtil {

	/**
	 * 默认账户，用户未登录时使用
	 */
	private static final String DEF_USER="GUEST";
	
	/**
	 * 获取数据库需要使用的id
	 * @param context 上下文
	 * @return 返回Id，如果id为空，返回"GUEST"
	 */
	public static String getUserId(Context context){
		//如果用户已经登录，获取本地账户信息
		String id = UserConfig.getInstance(context).getUserId();
		if(TextUtils.isEmpty(id)){
			id=DEF_USER;
		}
		return id;
	}
	
	/**
	 * 获取用户账户，没有账户则使用默认账户
	 */
	public static String getAccount(Context context){
		//如果用户已经登录，获取本地账户信息
		String peopleId = UserConfig.getInstance(context).getAccount();
		if(TextUtils.isEmpty(peopleId)){
			peopleId=DEF_USER;
		}
		return peopleId;
	}
}
