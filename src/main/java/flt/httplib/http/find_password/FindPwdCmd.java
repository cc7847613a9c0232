/*
 * Resets a student's account password. The caller supplies the phone, new password and
 * verification code in a RequestParameters map, and the constructor copies them into fields.
 * getEntity then turns them into a JSON body, which is sent with PUT to the password endpoint
 * under the current API version. The reply is read as text by TextResponseHandler and mapped onto
 * FindPwdResult through BaseHttpResponse. This class adds no Authorization header of its own.
 */
package flt.httplib.http.find_password;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPutCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.base.HttpLog;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class FindPwdCmd extends BaseHttpJsonPutCmd {

    private static final String CMD_URL = "/accounts/students/password";

    private String phone;
    private String pwd;
    private String code;

    public static final String KEY_PHONE = "phone";
    public static final String KEY_PWD = "password";
    public static final String KEY_CODE = "code";

    public static FindPwdCmd create(Context c, RequestParameters params) {
        return new FindPwdCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public FindPwdCmd(Context c, String prefix, String url, RequestParameters params) {
        super(c, prefix, url, params, false);

        // Each value is cast to String, so a non-string value throws ClassCastException here. An
        // absent key leaves the field null, and Gson by default leaves null fields out of the JSON
        // body.
        this.phone = (String) params.getParams().get(KEY_PHONE);
        this.pwd = (String) params.getParams().get(KEY_PWD);
        this.code = (String) params.getParams().get(KEY_CODE);

    }

    @Override
    protected HttpEntity getEntity() {
        Gson gson = new Gson();
        FindPwdParams params = new FindPwdParams();
        params.setCode(code);
        params.setPassword(pwd);
        params.setPhone(phone);
        String bodyJson = gson.toJson(params);
        try {
            // A second object holding only the phone is what gets logged, so the password and code
            // are kept out of the request log while the full body is still sent.
            FindPwdParams logged = new FindPwdParams();
            logged.setPhone(phone);
            HttpLog.requestBody(gson.toJson(logged));
            StringEntity entity = new StringEntity(bodyJson, "UTF-8");
            return entity;
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Http request parameters error!!!");
        }
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse<FindPwdResult>();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return FindPwdResult.class;
    }

}
