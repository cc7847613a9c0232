/*
 * Copies the fields of a successful user-info reply into a new UserInfo, saves that object through
 * ConfigService, and returns it for display.
 */
package flt.student.net.get_userinfo;

import android.content.Context;

import flt.httplib.http.get_userinfo.GetUserInfoResult;
import flt.httplib.model.IModelBinding;
import flt.student.config.ConfigService;
import flt.student.model.common.UserInfo;

public class GetUserInfoModelBinding implements
		IModelBinding<UserInfo, GetUserInfoResult>
{
	private GetUserInfoResult mResult;
	private Context mContext;

	public GetUserInfoModelBinding(GetUserInfoResult result, Context context)
	{
		mResult = result;
		mContext = context;
	}

	@Override
	public UserInfo getDisplayData()
	{
		// A fresh object is built on each call, so each call also saves again. The copy maps
		// loginName to account and phone to phoneNum.
		UserInfo info = new UserInfo();
		
		info.setAccount(mResult.getLoginName());
		info.setAddress(mResult.getAddress());
		info.setAvaterUrl(mResult.getAvatarUrl());
		info.setBirthday(mResult.getBirthDay());
		info.setGender(mResult.getGender());
		info.setId(mResult.getId());
		info.setNickName(mResult.getNickName());
		info.setPhoneNum(mResult.getPhone());
		
		ConfigService.saveUserInfo(info, mContext);
		return info;
	}

}
