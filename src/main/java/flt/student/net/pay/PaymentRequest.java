/*
 * Requests the pay string for an order, paid by Alipay or WeChat. The public method picks a
 * PaymentType, getParams packs the order ID and method into one body object, and newHttpCommand
 * ties a PaymentCmd to a PaymentComplete. That PaymentComplete's success and fail runnables
 * forward the result to the listener. The command runs as soon as it is built.
 */
package flt.student.net.pay;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.pay.PaymentBodyParams;
import flt.httplib.http.pay.PaymentCmd;
import flt.httplib.http.pay.PaymentType;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;

/**
 * 描述：h获取订单支付串
 */
public class PaymentRequest extends BaseRequest<String> {
	
	
	private Context mContext;
	public PaymentRequest(Context context) {
		super(context);
		
	}
	
	@Override
	protected void init(Context context) {
		mContext = context;
	}
	
	public void requestAliPay( String orderID) {
		request(orderID, PaymentType.PAY_TYPE_ALIPAY);
	}

	public void requestWechatPay( String orderID) {
		request(orderID, PaymentType.PAY_TYPE_WECHAT);
	}
	

	private void request( String orderId, String paymentType){
		HttpCommand httpCmd = newHttpCommand(orderId, paymentType);
		httpCmd.execute();
	}
	
	private RequestParameters getParams(String orderId, String paymentType){
		RequestParameters parameters = new RequestParameters();
        PaymentBodyParams body = new PaymentBodyParams();
        body.setOrderID(orderId);
        body.setMethodType(paymentType);
        // Both values travel in one PaymentBodyParams under the single key "params", not as
        // separate fields.
        parameters.setParams("params", body);
		return parameters;
	}
	
	private HttpCommand newHttpCommand(String orderId, String paymentType) {
		RequestParameters parameters = getParams(orderId, paymentType);
		HttpCommand httpCmd = PaymentCmd.create(mContext, parameters);
		// The no-argument Handler binds to the calling thread's Looper, so requests must start on
		// a thread that has one, such as the main thread.
		ICompleteListener completeListener = 
				new PaymentComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			String desc = getBinding().getDisplayData();
			if (listener != null) {
				// The failure text is passed along with a fixed code of 0.
				listener.onFial(desc, 0);
			}
		}
	}

	private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			if (listener != null) {
				listener.onSuccess(getBinding().getDisplayData());
			}
		}
	}
}
