/*
 * Holds a successful AlipayResult and gives its pay string as the String data passed on to the
 * success listener.
 */
package flt.student.net.pay_ali;

import flt.httplib.http.pay.alipay.AlipayResult;
import flt.httplib.model.IModelBinding;

public class AliPayModelBinding implements IModelBinding<String, AlipayResult> {
	private AlipayResult mResult;

	public AliPayModelBinding(AlipayResult result) {
		mResult = result;
	}

	@Override
	public String getDisplayData() {
		return mResult.getPayStr();
	}
}
