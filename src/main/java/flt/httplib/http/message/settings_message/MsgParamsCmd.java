/*
 * Issues a GET to the message-settings config path and names MsgParamsResult, a set of title and
 * body strings, as its result type. As in the logout command, the factory takes the API version
 * from HttpConfig. The path is passed to the base constructor and also returned by getUrlAction.
 * The reply is read as text into a BaseHttpResponse.
 */
package flt.httplib.http.message.settings_message;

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
 * 消息设置的参数
 */
public class MsgParamsCmd extends BaseHttpGetCmd {

    private static final String CMD_URL = "/config/settings/message";

    public static MsgParamsCmd create(Context c, RequestParameters params){
        return new MsgParamsCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public MsgParamsCmd(Context c, String ver, String url, RequestParameters params) {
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
        return MsgParamsResult.class;
    }
}
