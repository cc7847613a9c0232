/*
 * Changes an order's state by POSTing to a path built from the order id and an action word, both
 * taken from the URL parameters at construction. The constructor also adds the bearer header to
 * the caller's params. No request body is built here, and the response is typed as
 * ModifyOrderStatusResult.
 */
package flt.httplib.http.order.modify_order_status;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class ModifyOrderStatusCmd extends BaseHttpJsonPostCmd {

	/**
	 * Values for the action parameter; each becomes the last path segment.
	 */
	public static final String ACTION_CONFIRM = "CONFIRM";
	public static final String ACTION_CANCEL = "CANCEL";
	public static final String ACTION_REJECT = "REJECT";
	public static final String ACTION_PAY = "PAY";
	public static final String ACTION_ADMIN_CANCEL = "ADMIN_CANCEL";

	public static final String KEY_MEMO = "memo";
	public static final String KEY_ACTION = "action";
	public static final String KEY_ORDER_ID = "order_id";

	private static final String CMD_URL = "/orders/";

	private String orderId;
	private String action;

	public static ModifyOrderStatusCmd create(Context c,
			RequestParameters params) {
		return new ModifyOrderStatusCmd(c, HttpConfig.newInstance()
				.getCurrentVersion(), CMD_URL, params);
	}

	public ModifyOrderStatusCmd(Context c, String version, String url,
			RequestParameters params) {
		super(c, version, url, params, false);
		// The token is read once here, when the command is built.
		params.putHeaderParams("Authorization", "bearer "
				+ HttpConfig.newInstance().getAccessToken());
		orderId = params.getUrlParams(KEY_ORDER_ID);
		// Stored as given; nothing here checks it against the action constants above.
		action = params.getUrlParams(KEY_ACTION);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new BaseHttpResponse<ModifyOrderStatusResult>();
	}

	@Override
	protected String getUrlAction() {
		// Order id "42" with action CANCEL gives "/orders/42/CANCEL".
		return CMD_URL + orderId + "/" + action;
	}

	@Override
	public Class<?> getResultClass() {
		return ModifyOrderStatusResult.class;
	}
}
