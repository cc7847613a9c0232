/*
 * Turns the finished save-user-info HTTP result into a model binding. The handler and both UI
 * runnables go to the base class unchanged, and this subclass only chooses which binding the
 * result becomes.
 */
package flt.student.net.save_userinfo;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.save_userinfo.SaveUserInfoResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class SaveUserInfoComplete extends AbsBaseHttpComplete {

	private Context mContext;
	
	
	public SaveUserInfoComplete(Context context,Handler handler,RefreshUiRunnable<IModelBinding<Object,?>> runnable,
			RefreshUiRunnable<IModelBinding<String,?>> failRunnable) {
		super(context,handler,runnable,failRunnable);
		mContext = context;
	}

	@Override
	protected IModelBinding<?,?> newIModelBinding(Object object) {
		// The cast throws ClassCastException if anything but a SaveUserInfoResult arrives. An ok
		// result yields the success binding, and any other yields a FailModelBinding built from
		// the same result.
		SaveUserInfoResult result = (SaveUserInfoResult)object;
        return result.isOk() ? new SaveUserInfoModelBinding(result, mContext)
                : new FailModelBinding(mContext, result);
	}
	
}
