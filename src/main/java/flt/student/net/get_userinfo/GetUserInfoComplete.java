/*
 * Turns the raw reply of the user-info command into a model binding. A GetUserInfoResult that
 * reports ok becomes a GetUserInfoModelBinding, and any other becomes a FailModelBinding that
 * carries the result. The two runnables are handed to the base class unchanged.
 */
package flt.student.net.get_userinfo;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.get_userinfo.GetUserInfoResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.UserInfo;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class GetUserInfoComplete extends AbsBaseHttpComplete
{
	/**
	 * Kept so that each binding built in newIModelBinding gets the same context.
	 */
	private Context mContext;

	public GetUserInfoComplete(Context context, Handler handler,
			RefreshUiRunnable<IModelBinding<UserInfo, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable)
	{
		super(context, handler, successRunnable, failRunnable);
		mContext = context;
	}

	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object)
	{
		GetUserInfoResult result = (GetUserInfoResult) object;
		return result.isOk() ? new GetUserInfoModelBinding(result,
				mContext) : new FailModelBinding(mContext, result);
	}

}
