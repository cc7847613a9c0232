/*
 * Asks the server to send an SMS verification code to a phone by posting JSON to the SMS endpoint.
 * The templateId parameter chooses whether the code is for registration or for changing the
 * password. The reply is read as text into SmsCodeResult.
 */
package flt.httplib.http.get_smscode;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class SmsCodeCmd extends BaseHttpJsonPostCmd {

    private static final String CMD_URL = "/accounts/sms/send";

    public static final String KEY_PHONE = "phone";

    /**
     * Callers set this key to one of the two constants below.
     */
    public static final String KEY_USE_FOR = "templateId";

    // 用于注册
    public static final String FOR_REGISTER = "STUDENT_REGISTER_TEMPLATE_ID";

    // 修改密码
    public static final String FOR_MODIFY_PWD = "STUDENT_PASSWORD_TEMPLATE_ID";

    public static SmsCodeCmd create(Context c, RequestParameters params) {
        return new SmsCodeCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public SmsCodeCmd(Context c, String prefix, String url, RequestParameters params) {
        super(c, prefix, url, params, false);
    }

    @Override
    protected void addHeaderParams(AsyncHttpClient client) {
        super.addHeaderParams(client);
        client.removeHeader("Authorization");
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse<SmsCodeResult>();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return SmsCodeResult.class;
    }


}
