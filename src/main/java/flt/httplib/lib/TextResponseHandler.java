/*
 * Adapts the library's text response handler to a command. Each call to getResponseHandler builds
 * a new handler whose callbacks log under the "resultJson" tag and then hand the text and status
 * code to invokeComplete, which notifies the complete listener and wakes waiters.
 */
package flt.httplib.lib;

import android.util.Log;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 文本解析器
 *
 */
public class TextResponseHandler extends AbsResponseHandler {

    public TextResponseHandler(HttpCommand cmd) {
        super(cmd);
    }

    @Override
    public ResponseHandlerInterface getResponseHandler() {
        return new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the status code is logged, and responseString, which may be null,
                // becomes the HTTP_FAIL result data.
                Log.i("resultJson", "handler fail:" + statusCode);
                Log.i("resultJson", "url ==" + getHttpCommand().getUrl());
                getHttpCommand().invokeComplete(new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_FAIL, responseString, statusCode));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The whole response body is logged on success, however large it is.
                Log.i("resultJson", "handler success:" + responseString);
                Log.i("resultJson", "url ==" + getHttpCommand().getUrl());
                getHttpCommand().invokeComplete(new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_SUCCESS, responseString, statusCode));
            }
        };
    }

}
