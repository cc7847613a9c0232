/*
 * Sends a student account registration as a JSON POST to the accounts path. The reply is read as
 * text into a generic BaseHttpResponse, with RegisterResult as the result class. Unlike the
 * payment and comment commands, it adds no Authorization header and does not override getEntity.
 * The body therefore comes from whatever BaseHttpJsonPostCmd builds out of the parameters.
 */
package flt.httplib.http.register;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class RegisterCmd extends BaseHttpJsonPostCmd
{
    private static final String CMD_URL = "/accounts/students";
    /**
     * Parameter names the caller fills in for nickname, password, username and code before calling
     * create.
     */
    public static final String KEY_NICKNAME = "nickName";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_USERNAME = "username";


    public static final String KEY_CODE = "code";


    public static RegisterCmd create(Context context,
                                     RequestParameters params)
    {
        RegisterCmd cmd = new RegisterCmd(context,
                HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);

        return cmd;
    }


    public RegisterCmd(Context context, String version, String url,
                       RequestParameters params)
    {
        // Passes false as the last flag, as PostCommentsCmd does; the payment commands pass true.
        super(context, version, url, params,false);
    }


    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler()
    {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse()
    {
        return new BaseHttpResponse();
    }



    @Override
    protected String getUrlAction()
    {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass()
    {
        return RegisterResult.class;
    }
}
