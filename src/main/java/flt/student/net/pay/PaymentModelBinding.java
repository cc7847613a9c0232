/*
 * Wraps a successful PaymentResult and exposes its pay string as the String display data the
 * success runnable reads.
 */
package flt.student.net.pay;

import flt.httplib.http.pay.PaymentResult;
import flt.httplib.model.IModelBinding;

/**
 * 描述：h获取订单支付串
 */
public class PaymentModelBinding implements IModelBinding<String, PaymentResult> {
	private PaymentResult mResult;

	public PaymentModelBinding(PaymentResult result) {
		mResult = result;
	}

	@Override
	public String getDisplayData() {
		return mResult.getPayStr();
	}
}
