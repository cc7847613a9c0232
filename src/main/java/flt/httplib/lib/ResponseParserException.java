/*
 * Checked Android exception whose message is the raw result content passed to the constructor, so
 * the text that failed to parse travels with it.
 */
package flt.httplib.lib;

import android.util.AndroidException;

/**
 * http请求返回的结果没有解析成功时抛出此异常
 *
 */
public class ResponseParserException extends AndroidException {
    private static final long serialVersionUID = -299185067089112336L;

    public ResponseParserException(String resultContent) {
        super(resultContent);
    }
}
