/*
 * Creates an order by POSTing an OrderParamsBean as JSON to the fixed orders path. The constructor
 * adds the bearer header to the caller's params and captures the bean under body_obj; getEntity
 * serializes it with Gson, logs the JSON, and sends it as a UTF-8 string entity. The reply is
 * typed as PostOrderResult.
 */
package flt.httplib.http.order.post_order;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.base.HttpLog;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class PostOrderCmd extends BaseHttpJsonPostCmd {

	private static final String CMD_URL = "/orders";

	public static final String KEY_BODY_OBJ = "body_obj";

	private OrderParamsBean orderBodyObj;

	public static PostOrderCmd create(Context c, RequestParameters params) {
		return new PostOrderCmd(c, HttpConfig.newInstance()
				.getCurrentVersion(), CMD_URL, params);
	}

	public PostOrderCmd(Context c, String version, String url,
			RequestParameters params) {
		super(c, version, url, params, false);
		params.putHeaderParams("Authorization", "bearer "
				+ HttpConfig.newInstance().getAccessToken());
		// Any other type stored under body_obj fails this cast with ClassCastException.
		orderBodyObj = (OrderParamsBean) params.getParams().get(KEY_BODY_OBJ);
	}

	@Override
	protected HttpEntity getEntity() {
		Gson gson = new Gson();
		String bodyJson = gson.toJson(orderBodyObj);

		try {
			// The body is logged before the entity is built, so it is logged even if the encoding
			// step fails.
			HttpLog.requestBody(bodyJson);
			HttpEntity entity = new StringEntity(bodyJson,"UTF-8");
			return entity;
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(
					"Http request parameters error!!!");
		}
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new BaseHttpResponse<PostOrderResult>();
	}

	@Override
	protected String getUrlAction() {
		// The path carries no order id, unlike the one ModifyOrderCmd builds.
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return PostOrderResult.class;
	}
}
