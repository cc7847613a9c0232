/*
 * Loads the signed-in student's profile with a GET to the profile endpoint, sending the stored
 * access token as a bearer Authorization header. The text reply is read into GetUserInfoResult,
 * and this class adds no request parameters beyond that header.
 */
package flt.httplib.http.get_userinfo;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class GetUserInfoCmd extends BaseHttpGetCmd {

    private static final String CMD_URL = "/accounts/students/profile";

    public static GetUserInfoCmd create(Context c, RequestParameters params) {
        return new GetUserInfoCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public GetUserInfoCmd(Context c, String prefix, String url, RequestParameters params) {
        super(c, prefix, url, params, false);
        Log.i("resultJson", "accesstoken:<redacted>");
        // The header goes into the caller's params object after super returns. The token is read
        // from HttpConfig at this moment, not when the request is sent.
        params.putHeaderParams("Authorization", "bearer " + HttpConfig.newInstance().getAccessToken());
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse<GetUserInfoResult>();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return GetUserInfoResult.class;
    }

}
