package flt.httplib.http.teacher_praise;

import flt.httplib.base.BaseHttpResult;

/**
 * 用户赞教师
 */
public class TeacherPraiseResult extends BaseHttpResult{

}
