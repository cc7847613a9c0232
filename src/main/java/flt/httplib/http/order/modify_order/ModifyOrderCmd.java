/*
 * Sends an order edit: the order id from the URL parameters selects the path, and an
 * OrderParamsBean from the plain params becomes the JSON body. The constructor adds the bearer
 * header and captures both values; getEntity later serializes the captured bean, so changes to the
 * params after construction are not seen. The response is typed as ModifyOrderResult.
 */
package flt.httplib.http.order.modify_order;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.base.HttpLog;
import flt.httplib.http.order.post_order.OrderParamsBean;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class ModifyOrderCmd extends BaseHttpJsonPostCmd {

	public static final String KEY_BODY_OBJ = "body_obj";
	public static final String KEY_ORDER_ID = "order_id";
	private static final String CMD_URL = "/orders/";

	private OrderParamsBean orderBodyObj;
	private String orderId;

	public static ModifyOrderCmd create(Context c, RequestParameters params) {
		return new ModifyOrderCmd(c, HttpConfig.newInstance()
				.getCurrentVersion(), CMD_URL, params);
	}

	public ModifyOrderCmd(Context c, String version, String url,
			RequestParameters params) {
		super(c, version, url, params, false);
		params.putHeaderParams("Authorization", "bearer "
				+ HttpConfig.newInstance().getAccessToken());
		// The cast throws ClassCastException if body_obj holds any other type.
		orderBodyObj = (OrderParamsBean) params.getParams().get(KEY_BODY_OBJ);
		orderId = params.getUrlParams(KEY_ORDER_ID);
	}

	@Override
	protected HttpEntity getEntity() {
		Gson gson = new Gson();
		// Gson writes a null bean as the text null.
		String bodyJson = gson.toJson(orderBodyObj);

		try {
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
		return new BaseHttpResponse<ModifyOrderResult>();
	}

	@Override
	protected String getUrlAction() {
		// Order id "42" gives "/orders/42".
		return CMD_URL + orderId;
	}

	@Override
	public Class<?> getResultClass() {
		return ModifyOrderResult.class;
	}
}
