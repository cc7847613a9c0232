/*
 * Base for PUT commands. The URL is the server address from the shared HttpConfig followed by the
 * URL action, and the stored context serves both the address lookup and the execute step.
 */
package flt.httplib.base;

import android.content.Context;

import flt.httplib.lib.HttpPutCmd;
import flt.httplib.lib.IHttpConfig;
import flt.httplib.lib.RequestParameters;

public abstract class BaseHttpPutCmd extends HttpPutCmd {

	private Context context;

	protected BaseHttpPutCmd(Context context, String version, String urlAction,
			RequestParameters params) {
		// needVerify defaults to false.
		this(context, version, urlAction, params, false);
	}

	protected BaseHttpPutCmd(Context context, String version, String urlAction,
			RequestParameters params, Boolean needVerify) {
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
	public String getUrl() {
		// Unlike the GET and POST bases, query parameters are not added to the URL here.
		String final_url = getBaseUrl() + getUrlAction();
		HttpLog.requestUrl(final_url);
		return final_url;
	}

	@Override
	protected RequestParameters getRequestParam() {
		// A missing parameter object is replaced by an empty one.
		RequestParameters params = super.getRequestParam();
		if (params == null) {
			params = new RequestParameters();
		}

		return params;
	}
}
