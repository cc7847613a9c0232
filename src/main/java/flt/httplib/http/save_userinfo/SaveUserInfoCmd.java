/*
 * Builds an authenticated JSON POST that sends the student profile fields, under the keys declared
 * here, to the profile path. create takes the API version from HttpConfig, and the constructor
 * adds a bearer Authorization header to the caller's parameters. The overrides pick a text
 * response handler, a BaseHttpResponse parser and the empty SaveUserInfoResult as the target type,
 * which together let the base command run the request and parse the reply.
 */
package flt.httplib.http.save_userinfo;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

/**
 * 修改用户的个人信息
 *
 */
public class SaveUserInfoCmd extends BaseHttpJsonPostCmd {
    // url
    private static final String CMD_URL = "/accounts/students/profile";
    // key头部认证
    private static final String KEY_HEADER_AUTH = "Authorization";
    // key参数
    public static final String KEY_NICKNAME = "nickName";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_AVATER = "avatarUrl";
    public static final String KEY_PHONE = "phone";
	public static final String KEY_ADDRESS = "address";

    public static SaveUserInfoCmd create(Context c, RequestParameters params) {
        return new SaveUserInfoCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public SaveUserInfoCmd(Context c, String urlVersion, String urlApi, RequestParameters params) {
        // Java requires super to run first, so the header goes into the same params object only
        // after the base constructor has received it. The token is read once here, so a token that
        // changes later does not reach a command already built.
        super(c, urlVersion, urlApi, params, false);
        //添加请求头部认证,只有在需要鉴权的时候添加,公共接口不需要添加
        params.putHeaderParams(KEY_HEADER_AUTH, "bearer " + HttpConfig.newInstance().getAccessToken());
    }

    /**
     * 创建新的响应处理对象
     */
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    /**
     * 创建新的响应解析对象
     */
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse();
    }

    /**
     * Returns the constant path, not the urlApi argument given to the constructor.
     */
    protected String getUrlAction() {
        return CMD_URL;
    }

    /**
     * 返回结果类型
     */
    public Class<?> getResultClass() {
        return SaveUserInfoResult.class;
    }
}
