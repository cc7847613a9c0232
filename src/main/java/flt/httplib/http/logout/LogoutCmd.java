/*
 * Builds a GET command for the revoke-token path, reads the reply as text into a BaseHttpResponse
 * and names LogoutResult as its result type. The factory takes the API version from HttpConfig.
 * The same path constant goes both to the base constructor and out through getUrlAction, so both
 * must change together.
 */
package flt.httplib.http.logout;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class LogoutCmd extends BaseHttpGetCmd {

    private static final String CMD_URL = "/oauth/revoke-token";

    public static final String KEY_ACCESSTOKEN = "Authorization";

    /**
     * params goes to the base class as given; this command keeps no fields of its own.
     */
    public static LogoutCmd create(Context c, RequestParameters params){
        return new LogoutCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public LogoutCmd(Context c, String ver, String url, RequestParameters params) {
        super(c, ver, url, params,false);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse<>();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return LogoutResult.class;
    }
}
