/*
 * Base for GET commands. The URL is the server address from the shared HttpConfig, then the URL
 * action, then the encoded query parameters. The header parameters are copied onto the client, and
 * replies are parsed as text. The context given at construction is kept only to look up the server
 * address. getRequestParam puts an empty parameter object in place of a missing one, so the URL
 * and header builders can read it without a null check.
 */
package flt.httplib.base;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.lib.HttpGetCmd;
import flt.httplib.lib.IHttpConfig;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

import java.util.Map;

public abstract class BaseHttpGetCmd extends HttpGetCmd {

	private Context context;

	public BaseHttpGetCmd(Context context, String version, String urlAction,
			RequestParameters params) {
		super(version, urlAction, params);
		this.context = context;
	}

	public BaseHttpGetCmd(Context context, String version, String urlAction,
			RequestParameters params, boolean bNeedVerify) {
		super(version, urlAction, params);
		this.context = context;
		this.setNeedVerify(bNeedVerify);
	}

	@Override
	public String getBaseUrl() {
		IHttpConfig config = HttpConfig.newInstance();
		return config.getServerAddress(context);
	}

	@Override
	public String getUrl() {
		String final_url = getBaseUrl() + getUrlAction();
		RequestParameters requestParam = getRequestParam();

		Map<String, String> queryParams = requestParam.getQueryParams();

		if (queryParams.size() != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("?");

			int i = 0;
			for (Map.Entry<String, String> params : queryParams.entrySet()) {
				// The counter only keeps '&' off the first pair.
				if (i != 0) {
					sb.append("&");
				}

				sb.append(Uri.encode(params.getKey()) + "=" + Uri.encode(params.getValue()));
				i++;
			}

			final_url += sb.toString();
		}
		HttpLog.requestUrl(final_url);

		return final_url;
	}

	@Override
	protected void addHeaderParams(AsyncHttpClient client) {
		RequestParameters requestParam = getRequestParam();

		Map<String, String> headerParams = requestParam.getHeaderParams();
		if (headerParams.size() != 0) {
			for (Map.Entry<String, String> params : headerParams.entrySet()) {
				client.addHeader(params.getKey(), params.getValue());
				// only the header name is logged, values may carry credentials
				Log.i("resultJson","add header:"+params.getKey());

			}
		}
	}

	@Override
	protected RequestParameters getRequestParam() {
		RequestParameters params = super.getRequestParam();
		if (params == null) {
			params = new RequestParameters();
		}
		return params;
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}
}
