/*
 * Request body for resetting a password: set phone, the new password and code before sending; it
 * has setters only, no getters.
 */
package flt.httplib.http.find_password;

/**
 * 找回密码的请求体
 */
public class FindPwdParams {

    private String phone;
    private String password;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
