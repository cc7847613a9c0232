/*
 * Turns the raw reply of the order-payment call into a model binding. The reply is cast to
 * PaymentResult, and its isOk() flag decides whether it is wrapped for the success path or handed
 * to the library's DefaultFailModelBinding.
 */
package flt.student.net.pay;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.pay.PaymentResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.DefaultFailModelBinding;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;

/**
 * 描述：h获取订单支付串
 */
public class PaymentComplete extends AbsBaseHttpComplete {
	private Context mContext;

	public PaymentComplete(Context context, Handler handler,
						   RefreshUiRunnable<IModelBinding<String, ?>> successRunnable,
						   RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		mContext = context;
	}

	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object) {
		// The cast assumes the command reports a PaymentResult; a reply of any other type throws
		// ClassCastException here.
		PaymentResult result = (PaymentResult) object;
		return result.isOk() ? new PaymentModelBinding(result) : new DefaultFailModelBinding(mContext, result);
	}

}
