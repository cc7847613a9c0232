/*
 * Builds an authorized GET for the order list at a fixed path. The bearer header is added to the
 * caller's params during construction, and the response is typed as OrderListResult through a text
 * handler.
 */
package flt.httplib.http.order.get_order_list;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class OrderListCmd extends BaseHttpGetCmd {

	/**
	 * Parameter key for filtering the list; the four constants below are its values, but this
	 * class never reads the status itself.
	 */
	public static final String KEY_STATUS = "status";
	public static final String ORDERS_ALL = "ALL";
	public static final String ORDERS_TO_PAY = "TO_BE_PAID";
	public static final String ORDERS_TO_CLASS = "PAID_BUT_NOT_FINISHED";
	public static final String ORDERS_FINISHED = "FINISHED";

	private static final String CMD_URL = "/orders";

	public static OrderListCmd create(Context c, RequestParameters params) {
		return new OrderListCmd(c, HttpConfig.newInstance().getCurrentVersion(),
				CMD_URL, params);
	}

	public OrderListCmd(Context c, String version, String url,
			RequestParameters params) {
		super(c, version, url, params, false);
		// The token is read once here, so a token refreshed after construction is not picked up by
		// this command.
		params.putHeaderParams("Authorization", "bearer "
				+ HttpConfig.newInstance().getAccessToken());
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new BaseHttpResponse<OrderListResult>();
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return OrderListResult.class;
	}
}
