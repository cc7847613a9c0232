/*
 * Requests a WeChat pay string for the given orders and amount. requestHttp builds the two
 * parameters, attaches a WechatComplete listener to a WechatPayCmd and executes it. The success or
 * fail runnable then reports to the listener.
 */
package flt.student.net.pay_weichat;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.pay.wechatpay.WechatPayCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;

public class WechatRequest extends BaseRequest<String> {
	
	
	private Context mContext;
	public WechatRequest(Context context) {
		super(context);
		
	}
	
	@Override
	protected void init(Context context) {
		mContext = context;
	}
	
	public void requestHttp( String orders, String price) {
		HttpCommand httpCmd = newHttpCommand(orders, price);
		httpCmd.execute();
	}
	
	private RequestParameters getParams( String orders, String price) {
		RequestParameters parameters = new RequestParameters();
		parameters.add("orderids", orders);
		parameters.add("Amount", price);
		return parameters;
	}
	
	private HttpCommand newHttpCommand(String orders, String price) {
		RequestParameters parameters = getParams(orders, price);
		HttpCommand httpCmd = WechatPayCmd.create(mContext, parameters);
		// The Handler uses the calling thread's Looper, so requestHttp must be called from a
		// thread that has one.
		ICompleteListener completeListener = 
				new WechatComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}
	
	private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			String desc = getBinding().getDisplayData();
			if (listener != null) {
				// Failures carry a fixed code of 0 along with the display text.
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
