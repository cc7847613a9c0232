/*
 * Builds a GET request for one teacher's details, with the teacher id carried as a path segment
 * rather than as a query value. The constructor copies the id out of the URL parameters, and
 * getUrlAction appends it to the base path; the reply is read as text and parsed into
 * ResultTeacher.
 */
package flt.httplib.http.teacher_detail;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class TeacherDetailCmd extends BaseHttpGetCmd {
    private static final String CMD_URL = "/accounts/teachers/";

    public static final String KEY_TEACHERID = "teacher_id";

    private String teacherId;

    public static TeacherDetailCmd create(Context c, RequestParameters params) {
        return new TeacherDetailCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public TeacherDetailCmd(Context c, String urlVersion, String urlApi, RequestParameters params) {
        super(c, urlVersion, urlApi, params, false);

        // Read once at construction, so changing params afterwards does not change the path.
        teacherId = params.getUrlParams(KEY_TEACHERID);
    }


    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse();
    }

    @Override
    protected String getUrlAction() {
        // With teacher_id "42" this gives "/accounts/teachers/42"; a null id is joined as the text
        // "null".
        return CMD_URL+teacherId;
    }

    @Override
    public Class<?> getResultClass() {
        return ResultTeacher.class;
    }
}
