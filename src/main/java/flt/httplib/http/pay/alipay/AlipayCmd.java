/*
 * Builds a GET request that asks the payment host to create an Alipay deposit. The address comes
 * wholly from getBaseUrl because the action path is empty. getRequestParam adds Type 19 to the
 * caller's order parameters, and the raw reply goes to AliPayResponse.
 */
package flt.httplib.http.pay.alipay;

import android.content.Context;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.RequestParameters;

public class AlipayCmd extends BaseHttpGetCmd {
	private static final String CMD_URL = "";
	/**
	 * Parameter names callers use for the order id, subject, body and amount in the
	 * RequestParameters passed to create.
	 */
	public static final String K_ORDER_ID = "orderids";
	public static final String K_ORDER_NAME = "OrderSubject";
	public static final String K_ORDER_DESC = "OrderBody";
	public static final String K_ORDER_COST = "Amount";
	private final String K_PAY_TYPE = "Type";
	private final String V_PAY_TYPE_ALIPAY = "19";

	public AlipayCmd(Context context, String version, String url,
			RequestParameters params) {
		super(context, version, url, params, true);
	}

	public static AlipayCmd create(Context context, RequestParameters params) {
		return new AlipayCmd(context, HttpConfig.newInstance()
				.getCurrentVersion(), CMD_URL, params);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new AliPayResponse();
	}

	protected RequestParameters getRequestParam() {
		RequestParameters outParams = super.getRequestParam();
		// Type is added each time the parameters are built, on top of whatever the base class
		// returns, so callers never set it themselves.
		outParams.add(K_PAY_TYPE, V_PAY_TYPE_ALIPAY);
		return outParams;
	}

	@Override
	public String getBaseUrl() {
		return "https://pay.payhost.example/AlipayAppDeposit/Create";
	}

	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return AlipayResult.class;
	}
}
