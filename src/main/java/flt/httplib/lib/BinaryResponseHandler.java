/*
 * Wraps the library's binary response handler for one command and forwards the raw bytes and
 * status code of a success or failure to the command's invokeComplete. Each call to
 * getResponseHandler builds a new handler.
 */
package flt.httplib.lib;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;

/**
 * Binary data handler, the result is a byte[]
 */
public class BinaryResponseHandler extends AbsResponseHandler {

	public BinaryResponseHandler(HttpCommand cmd) {
		super(cmd);
	}

	@Override
	public ResponseHandlerInterface getResponseHandler() {
		// accept any content type
		String[] allowedTypes = new String[] { ".*"};
		// The pattern ".*" matches every Content-Type, so the library's content-type check never
		// turns a response into a failure.
		return new BinaryHttpResponseHandler(allowedTypes) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] binaryData) {
				getHttpCommand().invokeComplete(new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_SUCCESS, binaryData, statusCode));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				getHttpCommand().invokeComplete(new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_FAIL, errorResponse, statusCode));
			}
		};
	}

}
