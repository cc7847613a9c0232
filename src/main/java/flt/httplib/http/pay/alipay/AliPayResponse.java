/*
 * Keeps the Alipay reply whole instead of parsing it. A non-empty reply other than the fixed error
 * text becomes the pay string with the success status; otherwise the result gets status 0 and an
 * error message.
 */
package flt.httplib.http.pay.alipay;

import android.text.TextUtils;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.ResponseParserException;

public class AliPayResponse implements IResponse<AlipayResult> {
	private AlipayResult mResult = new AlipayResult();

	public AlipayResult getResult() {
		return this.mResult;
	}

	@Override
	public void parse(Object response, Class<AlipayResult> cls)
			throws ResponseParserException {
		String returnStr = (String) response;
		if (returnStr.equals("未知异常！") || TextUtils.isEmpty(returnStr)) {
			mResult.setStatusCode(0);
			mResult.setErrorMsg("未知异常!");
		} else {
			mResult.setStatusCode(HttpStatusCodeUtil.SUCCESS_CODE_1);
			mResult.setPayStr(returnStr);
		}
	}
}
