/*
 * Sends an authorized JSON POST for an order payment. The caller stores a PaymentBodyParams in the
 * request parameters under K_PARAMS. The constructor takes that object out and adds a bearer token
 * header, and getEntity serializes it with Gson into the request body. The reply goes to a
 * PaymentResponse, which builds the PaymentResult that getResultClass names.
 */
package flt.httplib.http.pay;

import android.content.Context;

import com.google.gson.Gson;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.HttpConfig;
import flt.httplib.base.HttpLog;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.RequestParameters;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

public class PaymentCmd extends BaseHttpJsonPostCmd {

	private static final String CMD_URL = "/orders/payment";

	/**
	 * Any value under this key other than a PaymentBodyParams makes the constructor's cast throw.
	 */
	public static final String K_PARAMS = "params";

	public static PaymentCmd create(Context context, RequestParameters params) {
		PaymentCmd cmd = new PaymentCmd(context, HttpConfig.newInstance()
				.getCurrentVersion(), CMD_URL, params);
		return cmd;
	}

	private PaymentBodyParams objParams;

	public PaymentCmd(Context context, String version, String url,
			RequestParameters params) {
		super(context, version, url, params, true);
		params.putHeaderParams("Authorization",
				"bearer " + HttpConfig.newInstance().getAccessToken());
		// The body object is read once, here, so changes to params afterwards do not reach
		// getEntity; if the lookup yields null, Gson writes the literal null as the body.
		objParams = (PaymentBodyParams) params.getParams().get(K_PARAMS);
	}

	@Override
	protected IResponse<?> newResponse() {
		return new PaymentResponse();
	}

	@Override
	protected HttpEntity getEntity() {
		final Gson gson = new Gson();
		String bodyJson = gson.toJson(objParams);
		try {
			HttpLog.requestBody(bodyJson);
			HttpEntity entity = new StringEntity(bodyJson, HTTP.UTF_8);
			return entity;
		} catch (IOException e) {
			e.printStackTrace();
			// The checked exception from building the UTF-8 entity is rethrown as an unchecked
			// one, so getEntity needs no throws clause.
			throw new IllegalArgumentException(
					"Http request parameters error!!!");
		}
	}

	@Override
	protected String getUrlAction() {
		return CMD_URL;
	}

	@Override
	public Class<?> getResultClass() {
		return PaymentResult.class;
	}
}
