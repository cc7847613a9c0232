/*
 * Turns the payment reply text into a PaymentResult. An empty reply or the fixed error text yields
 * status 0 and an error message. Anything else is parsed as JSON with Gson and given the success
 * status code.
 */
package flt.httplib.http.pay;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.base.HttpLog;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.ResponseParserException;

public class PaymentResponse implements IResponse<PaymentResult> {
	private PaymentResult mResult = new PaymentResult();

	@Override
	public PaymentResult getResult() {
		return mResult;
	}

	@Override
	public void parse(Object response, Class<PaymentResult> cls)
			throws ResponseParserException {
		String returnStr = (String) response;
		if (returnStr.equals("未知异常！") || TextUtils.isEmpty(returnStr)) {
			mResult.setStatusCode(0);
			mResult.setErrorMsg("未知异常!");
			return;
		}
		try {
			Gson gson = new Gson();
			// This replaces the default result object. If the body is JSON null, fromJson returns
			// null, the next line throws, and the catch turns that into a ResponseParserException.
			mResult = gson.fromJson(returnStr, cls);
			mResult.setStatusCode(HttpStatusCodeUtil.SUCCESS_CODE_1);
		} catch (Exception e) {
			HttpLog.e(e.getMessage());
			Log.i("resultJson", "Gson Parse Error:" + cls.getName());
			HttpLog.e("Gson Parse Error");
			e.printStackTrace();
			throw new ResponseParserException("Gson Parse Error");
		}
	}
}
