/*
 * Turns the finished teacher-detail HTTP result into a model binding whose success data is a
 * TeacherBean. The base class receives the handler and both runnables. This subclass only decides,
 * from isOk, whether the result becomes a TeacherDetailModelBinding or a FailModelBinding.
 */
package flt.student.net.teacher_detail;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.teacher_detail.ResultTeacher;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.TeacherBean;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class TeacherDetailComplete extends AbsBaseHttpComplete {

	private Context mContext;
	
	public TeacherDetailComplete(Context context,Handler handler,RefreshUiRunnable<IModelBinding<TeacherBean,?>> runnable,
			RefreshUiRunnable<IModelBinding<String,?>> failRunnable) {
		super(context,handler,runnable,failRunnable);
		mContext = context;
	}

	@Override
	protected IModelBinding<?,?> newIModelBinding(Object object) {
		ResultTeacher result = (ResultTeacher)object;
        return result.isOk() ? new TeacherDetailModelBinding(result, mContext)
                : new FailModelBinding(mContext, result);
	}
	
}
