/*
 * POST command whose onExecute lets the subclass add headers to the shared client. It then sends
 * either form parameters or, when the subclass supplies an entity, that raw body with its content
 * type.
 */
package flt.httplib.lib;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;

/**
 * HTTP POST Cmd
 *
 */

public abstract class HttpPostCmd extends HttpCommand {
	private RequestParameters mRequestParam;
	
	public HttpPostCmd(String version, String url, RequestParameters requestParams) {
		super(version);
		mRequestParam = requestParams;
	}
	
	@Override
	protected void onExecute(Object executeParam) {
		AsyncHttpClient client = getAsyncHttpClient();
		RequestParams param = getRequestParam();
		
		addHeaderParams(client);
		HttpEntity entity = getEntity();
		ResponseHandlerInterface handler = getResponseHandler().getResponseHandler();
		// Synchronous mode makes the library call the callbacks on the thread running the request
		// instead of posting them through a Looper.
		handler.setUseSynchronousMode(true);
		if (entity == null) {
			if (param == null) {
				client.post(getUrl(), handler);
			} else {
				client.post(getUrl(), getRequestParam(), handler);
			}
		} else {
			// The entity form needs a Context. A null executeParam is rejected here, and any
			// non-Context object fails at the cast.
			if (executeParam == null) {
				throw new IllegalArgumentException("Must have android.context as executeParam");
			}
			client.post(((Context) executeParam), getUrl(), entity, getContentType(), handler);
		}
	}
	
	protected abstract void addHeaderParams(AsyncHttpClient client);
	
	protected RequestParameters getRequestParam() {
		return mRequestParam;
	}
	
	protected HttpEntity getEntity() {
		return null;
	}
	
	protected String getContentType() {
		return null;
	}
}
