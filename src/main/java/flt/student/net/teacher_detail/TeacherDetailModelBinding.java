/*
 * Success binding that turns a teacher-detail result into a TeacherBean for the request's
 * listener.
 */
package flt.student.net.teacher_detail;

import android.content.Context;

import flt.httplib.http.teacher_detail.ResultTeacher;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.TeacherBean;
import flt.student.net.common_binding.TeacherResultBinding;

/**
 * 教师详情
 */
public class TeacherDetailModelBinding implements IModelBinding<TeacherBean, ResultTeacher> {

	private ResultTeacher mResult;
	private Context mContext;

	public TeacherDetailModelBinding(ResultTeacher result,Context context) {
		mResult = result;
		mContext = context;
    }
	
	/**
	 * Converts through TeacherResultBinding.bindingTeacher on every call; nothing is cached in
	 * this class.
	 */
	@Override
	public TeacherBean getDisplayData() {
		return TeacherResultBinding.bindingTeacher(mResult, mContext);
	}

}
