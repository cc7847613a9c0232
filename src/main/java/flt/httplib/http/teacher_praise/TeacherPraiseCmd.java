/*
 * Builds an authenticated POST that records a student's praise for one teacher, whose id is
 * appended to the path. The constructor adds a bearer Authorization header and reads the id from
 * the URL parameters; getUrlAction then joins the base path and id, and the reply maps to the
 * empty TeacherPraiseResult.
 */
package flt.httplib.http.teacher_praise;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class TeacherPraiseCmd extends BaseHttpPostCmd {
    private static final String CMD_URL = "/accounts/students/praise/";

    public static final String KEY_TEACHER_ID = "teacherId";

    private String teacherId;

    /*
     * 获取对象
     */
    public static TeacherPraiseCmd create(Context c, RequestParameters params) {
        return new TeacherPraiseCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public TeacherPraiseCmd(Context c, String urlVersion, String urlApi, RequestParameters params) {
        super(c, urlVersion, urlApi, params, false);
        //头部认证
        params.putHeaderParams("Authorization", "bearer " + HttpConfig.newInstance().getAccessToken());
        // The key here is "teacherId" while TeacherDetailCmd uses "teacher_id", so callers must
        // use each command's own constant.
        teacherId = params.getUrlParams(KEY_TEACHER_ID);
    }


    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse();
    }

    /**
     * 返回url地址
     */
    @Override
    protected String getUrlAction() {
        // With id "7" the path is "/accounts/students/praise/7"; a null id is joined as the text
        // "null".
        return CMD_URL + teacherId;
    }

    /**
     * 返回结果类型
     */
    @Override
    public Class<?> getResultClass() {
        return TeacherPraiseResult.class;
    }


}
