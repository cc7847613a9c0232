/*
 * Success binding for a saved user profile, built by SaveUserInfoComplete when the result is ok.
 */
package flt.student.net.save_userinfo;

import android.content.Context;

import flt.httplib.http.save_userinfo.SaveUserInfoResult;
import flt.httplib.model.IModelBinding;

/**
 * 保存学员信息
 */
public class SaveUserInfoModelBinding implements IModelBinding<Object, SaveUserInfoResult> {

	private SaveUserInfoResult mResult;
	private Context mContext;

	public SaveUserInfoModelBinding(SaveUserInfoResult result,Context context) {
		mResult = result;
		mContext = context;
    }
	
	/**
	 * Always returns null, so the request's onSuccess receives null and carries no data.
	 */
	@Override
	public Object getDisplayData() {
		return null;
	}

}
