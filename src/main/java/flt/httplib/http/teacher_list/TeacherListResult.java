/*
 * Holds the teachers of one list reply as ResultTeacher entries; content stays null until set.
 */
package flt.httplib.http.teacher_list;

import flt.httplib.base.BaseHttpResult;
import flt.httplib.http.teacher_detail.ResultTeacher;

import java.util.List;

public class TeacherListResult extends BaseHttpResult {
	private List<ResultTeacher> content;

	public List<ResultTeacher> getContent() {
		return content;
	}

	public void setContent(List<ResultTeacher> content) {
		this.content = content;
	}
	
}
