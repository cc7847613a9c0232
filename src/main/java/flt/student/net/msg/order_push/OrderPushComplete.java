/*
 * Turns the server reply to an order push into a model binding. The reply is cast to
 * OrderPushResult. When isOk is true an OrderPushModelBinding is returned, otherwise a
 * FailModelBinding built from the same result. The base class receives the context, handler and
 * both runnables.
 */
package flt.student.net.msg.order_push;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.message.order_push.OrderPushResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.net.fail_modelbinding.FailModelBinding;

/**
 * 扩展方法返回的消息message complete
 * 
 */
public class OrderPushComplete extends AbsBaseHttpComplete {

	private Context mContext;

	public OrderPushComplete(Context context, Handler handler,
			RefreshUiRunnable<IModelBinding<Object, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		this.mContext = context;
	}

	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object) {
		OrderPushResult result = (OrderPushResult) object;
		return result.isOk() ? new OrderPushModelBinding(result, mContext)
				: new FailModelBinding(mContext, result);
	}

}
