/*
 * Maps the praise call's response to a binding. A successful TeacherPraiseResult becomes a
 * TeacherPraiseModelBinding, which carries no display data. Any other result becomes a
 * FailModelBinding for the fail runnable.
 */
package flt.student.net.teacher_praise;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.teacher_praise.TeacherPraiseResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class TeacherPraiseComplete extends AbsBaseHttpComplete{

	private Context mContext;
	
	public TeacherPraiseComplete(Context context,Handler handler,
			RefreshUiRunnable<IModelBinding<Object, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		mContext = context;
	}
	
	@Override
	protected IModelBinding<?,?> newIModelBinding(Object object) {
		// A response that is not a TeacherPraiseResult makes this cast throw ClassCastException.
		TeacherPraiseResult result = (TeacherPraiseResult) object;
		return result.isOk() ? new TeacherPraiseModelBinding(result,mContext) : new FailModelBinding(mContext,result);
	}

}
