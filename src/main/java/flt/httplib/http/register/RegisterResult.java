/*
 * Registration response giving the new account's id, login name and access token; the token field
 * is named accessToken here but access_token in LoginResult.
 */
package flt.httplib.http.register;

import flt.httplib.base.BaseHttpResult;

/**
 * 注册返回结果
 */
public class RegisterResult extends BaseHttpResult {

    private String id;
    private String loginName;
    private String accessToken;

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
