/*
 * Signs a user in through an OAuth token endpoint using the password grant. Callers give the
 * username and password in params, and the constructor adds the client Authorization header plus
 * the grant, scope and client parameters before the JSON POST. The text reply is parsed into
 * LoginResult.
 */
package flt.httplib.http.login;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class LoginCmd extends BaseHttpJsonPostCmd {

    private static final String CMD_URL = "/oauth/token";

    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    private static final String KEY_HEADER_AUTH = "Authorization";
    private static final String KEY_GRANT_TYPE = "grant_type";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_CLIENT_SECRET = "client_secret";
    private static final String KEY_SCOPE = "scope";


    public static LoginCmd create(Context c, RequestParameters params) {
        return new LoginCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public LoginCmd(Context c, String prefix, String url, RequestParameters params) {
        super(c, prefix, url, params, false);
        // Here the header holds HttpConfig.getAuthorization() rather than a bearer access token,
        // since an access token is what this call asks the token endpoint for.
        params.putHeaderParams(KEY_HEADER_AUTH, HttpConfig.newInstance().getAuthorization());
        // These four values are put with putQueryParams, separate from the username and password
        // the caller supplies, and the scope asks for both read and write.
        params.putQueryParams(KEY_GRANT_TYPE, "password");
        params.putQueryParams(KEY_SCOPE, "read write");
        params.putQueryParams(KEY_CLIENT_ID, "YOUR_CLIENT_ID");
        params.putQueryParams(KEY_CLIENT_SECRET, "YOUR_CLIENT_SECRET");
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse<LoginResult>();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return LoginResult.class;
    }

}
