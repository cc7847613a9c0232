/*
 * Asks the server for an Alipay pay string covering the given orders. request builds the
 * parameters, creates an AlipayCmd with an AliPayComplete listener and executes it at once. The
 * inner runnables then hand the outcome to the listener as a String.
 */
package flt.student.net.pay_ali;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.pay.alipay.AlipayCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;

public class AliPayRequest extends BaseRequest<String> {
	
	
	private Context mContext;
	public AliPayRequest(Context context) {
		super(context);
		
	}
	
	@Override
	protected void init(Context context) {
		mContext = context;
	}
	
	public void request(String orders, String price, String OrderSubject, String OrderBody) {
		HttpCommand httpCmd = newHttpCommand(orders, price, OrderSubject, OrderBody);
		httpCmd.execute();
	}
	
	private RequestParameters getParams(String orders, String price, String OrderSubject, String OrderBody) {
		RequestParameters parameters = new RequestParameters();
		// Four flat fields are sent; the order IDs, price, subject and body texts are passed
		// through as given, with no checks.
		parameters.add("orderids", orders);
		parameters.add("Amount", price);
		parameters.add("OrderSubject", OrderSubject);
		parameters.add("OrderBody", OrderBody);
		return parameters;
	}
	
	private HttpCommand newHttpCommand(String orders, String price, String OrderSubject, String OrderBody) {
		RequestParameters parameters = getParams(orders, price, OrderSubject, OrderBody);
		HttpCommand httpCmd = AlipayCmd.create(mContext, parameters);
		ICompleteListener completeListener = 
				new AliPayComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			String desc = getBinding().getDisplayData();
			if (listener != null) {
				// A failure reaches the listener as its description text with code 0.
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
