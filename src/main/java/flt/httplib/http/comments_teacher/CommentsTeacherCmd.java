/*
 * Defines the GET request for one teacher's comment list. The constructor reads the teacher id
 * from the URL parameters and keeps it, and getUrlAction() appends that id to /comments/ so the id
 * travels in the path. The remaining overrides supply a text response handler, a BaseHttpResponse
 * and CommentsTeacherResult as the result class.
 */
package flt.httplib.http.comments_teacher;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

/**
 * 功能描述：老师评论列表
 */
public class CommentsTeacherCmd extends BaseHttpGetCmd {
    private static final String CMD_URL = "/comments/";

    //老师ID
    public static final String KEY_TEACHER_ID = "teacherId";

    /**
     * Set once in the constructor from params, then used only to build the path.
     */
    private String teacherId;

    public static CommentsTeacherCmd create(Context c, RequestParameters params) {
        return new CommentsTeacherCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public CommentsTeacherCmd(Context c, String version, String url, RequestParameters params) {
        super(c, version, url, params,false);
        // getUrlParams is called directly on params, so a null params object fails here.
        teacherId=params.getUrlParams(KEY_TEACHER_ID);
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
        // Example: teacherId 42 gives /comments/42; nothing separates the id from the prefix
        // except the trailing slash in CMD_URL.
        return CMD_URL+teacherId;
    }

    @Override
    public Class<?> getResultClass() {
        return CommentsTeacherResult.class;
    }
}
