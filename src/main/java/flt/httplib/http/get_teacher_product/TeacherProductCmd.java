/*
 * Fetches the products of one teacher's store with an authenticated GET. The path is built from
 * the teacher id that the caller places among the URL parameters, and the text reply is mapped
 * onto TeacherProductResult.
 */
package flt.httplib.http.get_teacher_product;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class TeacherProductCmd extends BaseHttpGetCmd {

    private static final String CMD_URL = "/products/stores/";

    public static final String KEY_TEACHER_ID = "teacher_id";
    /**
     * Names for the start and end date parameters that callers may set; only KEY_TEACHER_ID is
     * read by this class.
     */
    public static final String KEY_START_TIME = "start_date";
    public static final String KEY_END_TIME = "end_date";

    private String teacherId;

    public static TeacherProductCmd create(Context c, RequestParameters params) {
        return new TeacherProductCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public TeacherProductCmd(Context c, String version, String url, RequestParameters params) {
        super(c, version, url, params, false);
        params.putHeaderParams("Authorization", "bearer " + HttpConfig.newInstance().getAccessToken());
        // The id is captured once here, so the caller must put teacher_id into the URL params
        // before constructing the command.
        this.teacherId = params.getUrlParams(KEY_TEACHER_ID);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse<TeacherProductResult>();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL + teacherId;
    }

    @Override
    public Class<?> getResultClass() {
        return TeacherProductResult.class;
    }
}
