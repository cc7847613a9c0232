/*
 * Base of every response type here: isOk depends only on the HTTP status code stored through
 * setStatusCode, while code and errorMsg hold what an error body reported.
 */
package flt.httplib.base;

import flt.httplib.Util.SuccessCodeUtil;
import flt.httplib.lib.IHttpResult;

/**
 * 所有返回结果的基类：statusCode 由客户端按 HTTP 状态码设置，code 与 errorMsg 来自错误时的返回体
 */
public class BaseHttpResult implements IHttpResult {

    private int statusCode;
    private int code;
    private String errorMsg;

    @Override
    public boolean isOk() {
        // Until setStatusCode is called statusCode stays 0, and that 0 is the value judged.
        return SuccessCodeUtil.getInstance().isSuceesss(statusCode);
    }

    @Override
    public String errorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getCode() {
        return code;
    }
}
