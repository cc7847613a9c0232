/*
 * Builds a GET request that asks the payment host to create a WeChat Pay deposit. It has the same
 * shape as AlipayCmd but uses a different base URL and Type value. The address comes wholly from
 * getBaseUrl, and the raw reply goes to WeChatResponse.
 */
package flt.httplib.http.pay.wechatpay;

import android.content.Context;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.RequestParameters;

public class WechatPayCmd extends BaseHttpGetCmd {
	private static final String CMD_URL = "";
	/**
	 * Callers put the order id and amount under these names; this command defines no subject or
	 * body keys.
	 */
	public static final String K_ORDER_ID = "orderids";
	public static final String K_ORDER_COST = "Amount";
	private final String K_PAY_TYPE = "Type";
	/**
	 * This value goes out as Type, and it differs from AlipayCmd's value.
	 */
	private final String V_PAY_TYPE_WECHAT = "20";

	public WechatPayCmd(Context context, String version, String url,
			RequestParameters params) {
		super(context, version, url, params, true);
	}

	public static WechatPayCmd create(Context context, RequestParameters params) {
		return new WechatPayCmd(context, HttpConfig.newInstance()
				.getCurrentVersion(), CMD_URL, params);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new WeChatResponse();
	}

	protected RequestParameters getRequestParam() {
		RequestParameters outParams = super.getRequestParam();
		// Type is appended after the base parameters are built, so every request carries it
		// whatever the caller passed.
		outParams.add(K_PAY_TYPE, V_PAY_TYPE_WECHAT);
		return outParams;
	}

	@Override
	public String getBaseUrl() {
		return "https://pay.payhost.example/WxPayAppDeposit/Create";
	}

	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return WechatPayResult.class;
	}

}
