/*
 * Success binding for the praise call; getDisplayData returns null, so only the fact of success is
 * passed on.
 */
package flt.student.net.teacher_praise;

import android.content.Context;

import flt.httplib.http.teacher_praise.TeacherPraiseResult;
import flt.httplib.model.IModelBinding;

public class TeacherPraiseModelBinding implements IModelBinding<Object,TeacherPraiseResult>{

	private TeacherPraiseResult mResult;
	@SuppressWarnings("unused")
	private Context mContext;
	
	public TeacherPraiseModelBinding(TeacherPraiseResult result,Context context){
		mResult = result;
		mContext = context;
	}
	
	public Object getDisplayData() {
		// Callers must accept null. SuccessRunnable in TeacherPraiseRequest does not read this
		// value.
		return null;
	}

}
