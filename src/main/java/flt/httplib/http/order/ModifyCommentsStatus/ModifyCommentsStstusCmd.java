/*
 * Builds a JSON POST command for an order's comment endpoint, taking the order id from the
 * caller's URL parameters and appending it to the path. Responses go to a text handler and are
 * typed as ModifyCommentsStstusResult. Unlike the other order commands here, it sets no
 * Authorization header.
 */
package flt.httplib.http.order.ModifyCommentsStatus;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class ModifyCommentsStstusCmd extends BaseHttpJsonPostCmd {

	public static final String KEY_ORDER_ID = "order_id";
	private static final String CMD_URL = "/orders/comment/";

	private String orderId;

	public static ModifyCommentsStstusCmd create(Context c,
			RequestParameters params) {
		return new ModifyCommentsStstusCmd(c, HttpConfig.newInstance()
				.getCurrentVersion(), CMD_URL, params);
	}

	public ModifyCommentsStstusCmd(Context c, String version, String url,
			RequestParameters params) {
		super(c, version, url, params, false);
		// The id is read once here, so changing the params after construction does not change the
		// path.
		orderId = params.getUrlParams(KEY_ORDER_ID);
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new BaseHttpResponse<>();
	}

	@Override
	protected String getUrlAction() {
		// Order id "42" gives "/orders/comment/42".
		return CMD_URL + orderId;
	}

	@Override
	public Class<?> getResultClass() {
		return ModifyCommentsStstusResult.class;
	}

}
