/*
 * Turns the raw teacher-list response into a binding for the shared completion flow. A result
 * whose isOk() is true becomes a TeacherListModelBinding that yields TeacherBean objects. Any
 * other result becomes a FailModelBinding that carries the failure.
 */
package flt.student.net.teacher_list;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.teacher_list.TeacherListResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.TeacherBean;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.List;

public class TeacherListComplete extends AbsBaseHttpComplete{

	private Context mContext;
	
	public TeacherListComplete(Context context,Handler handler,
			RefreshUiRunnable<IModelBinding<List<TeacherBean>, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		mContext = context;
	}
	
	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object) {
		// The response object must be a TeacherListResult, or this cast throws ClassCastException.
		TeacherListResult result = (TeacherListResult) object;
		// isOk() alone picks the branch, matching the List<TeacherBean> and String binding types
		// declared for the success and fail runnables.
		return result.isOk() ? new TeacherListModelBinding(result,mContext) : new FailModelBinding(mContext,result);
	}

}
