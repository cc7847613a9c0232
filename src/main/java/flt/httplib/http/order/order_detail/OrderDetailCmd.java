/*
 * Fetches a single order with an authorized GET whose path ends in the order id read from the URL
 * parameters. The bearer header is added to the caller's params during construction, and the reply
 * is typed as OrderResult through a text handler.
 */
package flt.httplib.http.order.order_detail;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class OrderDetailCmd extends BaseHttpGetCmd {

	public static final String KEY_ORDER_ID = "order_id";
	private static final String CMD_URL = "/orders/";

	private String orderId;

	public static OrderDetailCmd create(Context c, RequestParameters params) {
		return new OrderDetailCmd(c, HttpConfig.newInstance()
				.getCurrentVersion(), CMD_URL, params);
	}

	public OrderDetailCmd(Context c, String version, String url,
			RequestParameters params) {
		super(c, version, url, params, false);
		params.putHeaderParams("Authorization", "bearer "
				+ HttpConfig.newInstance().getAccessToken());
		// Captured once; the path uses this copy, not later changes to the params.
		orderId = params.getUrlParams(KEY_ORDER_ID);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new BaseHttpResponse<OrderResult>();
	}

	@Override
	protected String getUrlAction() {
		// Order id "42" gives "/orders/42", the same path shape ModifyOrderCmd uses.
		return CMD_URL + orderId;
	}

	@Override
	public Class<?> getResultClass() {
		return OrderResult.class;
	}
}
