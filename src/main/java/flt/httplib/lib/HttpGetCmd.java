package flt.httplib.lib;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * HTTP GET Cmd
 * 
 *
 */
public abstract class HttpGetCmd extends HttpCommand {

	private RequestParameters mRequestParam;
	
	public HttpGetCmd(String version, String url, RequestParameters requestParams) {
		super(version);
		mRequestParam = requestParams;
	}
	
	@Override
	protected void onExecute(Object executeParam) {
		AsyncHttpClient client = getAsyncHttpClient();
		RequestParams param = getRequestParam();
				
		// The client passed in is the shared one, so headers set on it stay for later requests by
		// any command.
		addHeaderParams(client);
		
		ResponseHandlerInterface handler = getResponseHandler().getResponseHandler();
		// Callbacks run on the thread delivering the response instead of being posted to a Looper.
		handler.setUseSynchronousMode(true);
		// An exception while starting the request is reported to the handler as a failure, so a
		// result still reaches the complete listener.
		try {
			if (param == null) {
				client.get(getUrl(), handler);
			} else {
				client.get(getUrl(), getRequestParam(), handler);
			}
		} catch (Exception e) {
			handler.sendFailureMessage(0, null, null, e);
			handler.sendFinishMessage();
		}
	}
	
	protected abstract void addHeaderParams(AsyncHttpClient client);
	
	protected RequestParameters getRequestParam() {
		return mRequestParam;
	}
}
