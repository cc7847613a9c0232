/*
 * Adapts the library's file download handler to a command: the response is written to the file at
 * the given path, and success or failure is reported to the command's invokeComplete with that
 * File and the status code.
 */
package flt.httplib.lib;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;

import org.apache.http.Header;

/**
 * File download handler
 */
public class FileResponseHandler extends AbsResponseHandler {

	private ResponseHandlerInterface mResponseHandler = null;
	
	public FileResponseHandler(HttpCommand cmd,String filePath) {
		super(cmd);
		
		// The handler is built once here, so each getResponseHandler call returns the same handler
		// bound to filePath.
		mResponseHandler = newResponseHandler(filePath);
	}

	@Override
	public ResponseHandlerInterface getResponseHandler() {
		return mResponseHandler;
	}

	private ResponseHandlerInterface newResponseHandler(String filePath){
		return new FileAsyncHttpResponseHandler(new File(filePath)) {
		    @Override
		    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		    	// The target File is passed on failure too, so the result data is a File in both
		    	// states.
		    	getHttpCommand().invokeComplete(new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_FAIL, file, statusCode));
		    }

		    @Override
		    public void onSuccess(int statusCode, Header[] headers, File file) {
		    	getHttpCommand().invokeComplete(new HttpCommand.HttpResult(HttpCommand.HttpResult.State.HTTP_SUCCESS, file, statusCode));
		    }
		};
	}
}
