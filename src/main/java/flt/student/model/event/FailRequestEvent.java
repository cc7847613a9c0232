/*
 * Event describing a failed request: status code, error text, and the class name of the screen
 * meant to handle it.
 */
package flt.student.model.event;

import flt.student.model.base.BaseEvent;

/**
 * 请求失败：状态码和错误信息；className 是要处理它的界面的类名
 */
public class FailRequestEvent extends BaseEvent {
    /**
     * A primitive int, so it reads 0 until setStatusCode is called.
     */
    private int statusCode;
    private String errorMsg;
    private String className;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
