/*
 * Base for POST commands. The URL is the server address from the shared HttpConfig, then the URL
 * action, then the encoded query parameters. Header parameters are copied onto the client. The
 * context is kept for the address lookup and for the execute step. Body and content type are not
 * set here; the JSON variant supplies them.
 */
package flt.httplib.base;

import android.content.Context;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;

import flt.httplib.lib.HttpPostCmd;
import flt.httplib.lib.IHttpConfig;
import flt.httplib.lib.RequestParameters;

import java.util.Map;

public abstract class BaseHttpPostCmd extends HttpPostCmd {

	private Context context;

	protected BaseHttpPostCmd(Context context, String version,
			String urlAction, RequestParameters params) {
		// The short constructor sets needVerify to false.
		this(context, version, urlAction, params, false);
	}

	protected BaseHttpPostCmd(Context context, String version,
			String urlAction, RequestParameters params, Boolean needVerify) {
		super(version, urlAction, params);
		this.context = context;
		setNeedVerify(needVerify);
	}

	protected Context getContext() {
		return context;
	}

	@Override
	public void execute() {
		onPreExecute(null);
		onExecute(getContext());
		onPostExecute(null);
	}

	@Override
	public String getBaseUrl() {
		IHttpConfig config = HttpConfig.newInstance();

		return config.getServerAddress(context);
	}

	@Override
	protected void addHeaderParams(AsyncHttpClient client) {
		RequestParameters requestParam = getRequestParam();

		Map<String, String> headerParams = requestParam.getHeaderParams();
		if (headerParams.size() != 0) {
			for (Map.Entry<String, String> params : headerParams.entrySet()) {
				client.addHeader(params.getKey(), params.getValue());
			}
		}
	}

	@Override
	public String getUrl() {
		String final_url = getBaseUrl() + getUrlAction();
		RequestParameters requestParam = getRequestParam();

		Map<String, String> queryParams = requestParam.getQueryParams();
		// Query pairs are percent-encoded and joined with '&' in map order, e.g. {a: '1', b:
		// 'x/y'} adds '?a=1&b=x%2Fy'.
		if (queryParams.size() != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("?");

			int i = 0;
			for (Map.Entry<String, String> params : queryParams.entrySet()) {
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
	protected RequestParameters getRequestParam() {
		// A null parameter object is replaced by an empty one, so getUrl and addHeaderParams can
		// read its maps without a null check.
		RequestParameters params = super.getRequestParam();
		if (params == null) {
			params = new RequestParameters();
		}

		return params;
	}
}
