/*
 * Converts a successful teacher-list result into display data by mapping each returned teacher
 * record through TeacherResultBinding, in the order the result lists them.
 */
package flt.student.net.teacher_list;

import android.content.Context;

import flt.httplib.http.teacher_detail.ResultTeacher;
import flt.httplib.http.teacher_list.TeacherListResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.TeacherBean;
import flt.student.net.common_binding.TeacherResultBinding;

import java.util.ArrayList;
import java.util.List;

public class TeacherListModelBinding implements IModelBinding<List<TeacherBean>, TeacherListResult>{

	private TeacherListResult mResult;
	private Context mContext;
	
	public TeacherListModelBinding(TeacherListResult result,Context context){
		mResult = result;
		mContext = context;
	}
	
	public List<TeacherBean> getDisplayData() {
		List<TeacherBean> teacherList = new ArrayList<TeacherBean>();
		// A missing or empty content list returns a new empty list and never null, so callers can
		// iterate without a null check.
		if(mResult.getContent() == null || mResult.getContent().size() == 0){
			return teacherList;
		}
		List<ResultTeacher> resultList = mResult.getContent();
		// Each ResultTeacher becomes exactly one TeacherBean, and every call builds a fresh list.
		for(ResultTeacher result : resultList){
			TeacherBean teacher = TeacherResultBinding.bindingTeacher(result,mContext);
			teacherList.add(teacher);
		}
		return teacherList;
	}

}
