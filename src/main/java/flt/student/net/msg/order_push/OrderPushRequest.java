/*
 * Sends a push message tied to an order and reports the outcome to the request's listener.
 * requestHttp packs the order id, title, content and push target into an OrderPushParamsBean and
 * builds an OrderPushCmd with it. It then attaches an OrderPushComplete and executes the command.
 * On success the listener gets null; on failure it gets the failure text with code 0.
 */
package flt.student.net.msg.order_push;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.message.order_push.OrderPushCmd;
import flt.httplib.http.message.order_push.OrderPushParamsBean;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.net.base.BaseRequest;

/**
 * 扩展方法返回的消息message request
 * 
 */
public class OrderPushRequest extends BaseRequest<Object> {

	private Context mContext;

	public OrderPushRequest(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		this.mContext = context;
	}

	public void requestHttp(String orderId, String title, String content,
			String pushObj) {
		HttpCommand httpCmd = newCommand(orderId, title, content, pushObj);
		httpCmd.execute();
	}

	private RequestParameters getParams(String orderId, String title,
			String content, String pushObj) {
		RequestParameters params = new RequestParameters();
		OrderPushParamsBean body = new OrderPushParamsBean();
		body.setTitle(title);
		// The content argument is stored as the bean's message field.
		body.setMessage(content);
		body.setOrderId(orderId);
		body.setPushObject(pushObj);
		// The bean is sent under the "body_obj" key, the same key CreateOrderRequest uses for its
		// order bean.
		params.setParams("body_obj", body);
		return params;
	}

	private HttpCommand newCommand(String orderId, String title,
			String content, String pushObj) {
		RequestParameters parameters = getParams(orderId, title, content,
				pushObj);
		HttpCommand httpCmd = OrderPushCmd.create(mContext, parameters);
		ICompleteListener completeListener = new OrderPushComplete(mContext,
				new Handler(), new SuccessRunnable(), new FailedRunnable());
		httpCmd.setCompleteListener(completeListener);
		return httpCmd;
	}

	private class SuccessRunnable extends
			AbsBaseRefreshUiRunnable<IModelBinding<Object, ?>> {
		@Override
		public void run() {
			IModelBinding<Object, ?> modelBinding = getBinding();
			Object b = modelBinding.getDisplayData();
			if (listener != null) {
				listener.onSuccess(b);
			}
		}
	}

	private class FailedRunnable extends
			AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
		@Override
		public void run() {
			IModelBinding<?, ?> modelBinding = getBinding();
			String desc = (String) modelBinding.getDisplayData();
			if (listener != null) {
				listener.onFial(desc, 0);
			}
		}
	}

}
