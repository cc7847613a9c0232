/*
 * Turns the finished SMS-code HTTP result into a model binding. An ok SmsCodeResult becomes an
 * SmsCodeModelBinding, and anything else becomes a FailModelBinding built from the same result.
 * The handler and both runnables pass to the base class unchanged.
 */
package flt.student.net.smscode;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.get_smscode.SmsCodeResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class SmsCodeComplete extends AbsBaseHttpComplete {

	/**
	 * Kept because newIModelBinding hands the context to whichever binding it builds.
	 */
	private Context mContext;
	
	public SmsCodeComplete(Context context,Handler handler,RefreshUiRunnable<IModelBinding<Object,?>> runnable,
			RefreshUiRunnable<IModelBinding<String,?>> failRunnable) {
		super(context,handler,runnable,failRunnable);
		mContext = context;
	}

	@Override
	protected IModelBinding<?,?> newIModelBinding(Object object) {
		SmsCodeResult result = (SmsCodeResult)object;
        return result.isOk() ? new SmsCodeModelBinding(result, mContext)
                : new FailModelBinding(mContext, result);
	}
	
}
