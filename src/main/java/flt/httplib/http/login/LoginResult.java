/*
 * Login response whose only payload is the access token, read through getAccess_token.
 */
package flt.httplib.http.login;

import flt.httplib.base.BaseHttpResult;

/**
 * 登录返回结果
 */
public class LoginResult extends BaseHttpResult {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
