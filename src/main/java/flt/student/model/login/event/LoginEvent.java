/*
 * Event announcing a login or logout, with the request code the login page was opened with so
 * receivers can tell which request it answers.
 */
package flt.student.model.login.event;

import flt.student.model.base.BaseEvent;

/**
 * 登录或退出登录；requestCode 是打开登录页时传入的请求码（ConstLoginRequestCode）
 */
public class LoginEvent extends BaseEvent {
    private boolean isLogin;
    private int requestCode;

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
