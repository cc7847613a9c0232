/*
 * PUT command with the same flow as the POST one: form parameters are sent when getEntity returns
 * null, and otherwise the entity is sent with getContentType, through the shared client.
 */
package flt.httplib.lib;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;

/**
 * HTTP PUT Cmd
 *
 */

public abstract class HttpPutCmd extends HttpCommand {
	private RequestParameters mRequestParam;
	
	public HttpPutCmd(String version, String url, RequestParameters requestParams) {
		super(version);
		mRequestParam = requestParams;
	}
	
	@Override
	protected void onExecute(Object executeParam) {
		AsyncHttpClient client = getAsyncHttpClient();
		RequestParams param = getRequestParam();
		
		HttpEntity entity = getEntity();
		ResponseHandlerInterface handler = getResponseHandler().getResponseHandler();
		handler.setUseSynchronousMode(true);
		// With no entity, a null parameter object sends the bare URL; otherwise the parameters go
		// with it.
		if (entity == null) {
			if (param == null) {
				client.put(getUrl(), handler);
			} else {
				client.put(getUrl(), getRequestParam(), handler);
			}
		} else {
			// The entity form needs executeParam to be a Context; null is rejected here, and other
			// types fail at the cast.
			if (executeParam == null) {
				throw new IllegalArgumentException("Must have android.context as executeParam");
			}
			client.put(((Context) executeParam), getUrl(), entity, getContentType(), handler);
		}
	}
	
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
