/*
 * Turns the server reply to an order creation into a binding the UI runnables can read. The reply
 * is cast to PostOrderResult, and isOk picks one of two bindings. A CreateOrderModelBinding
 * converts the reply into an OrderBean. A FailModelBinding carries a code, which FailedRunnable in
 * CreateOrderRequest checks for an invalid token.
 */
package flt.student.net.order.create_order;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.order.post_order.PostOrderResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.OrderBean;
import flt.student.net.fail_modelbinding.FailModelBinding;

/**
 * 创建当前订单complete
 * 
 */
public class CreateOrderComplete extends AbsBaseHttpComplete {

	private Context mContext;

	public CreateOrderComplete(Context context, Handler handler,
			RefreshUiRunnable<IModelBinding<OrderBean, ?>> successRunnable,
			RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
		super(context, handler, successRunnable, failRunnable);
		this.mContext = context;
	}

	@Override
	protected IModelBinding<?, ?> newIModelBinding(Object object) {
		PostOrderResult result = (PostOrderResult) object;
		return result.isOk() ? new CreateOrderModelBinding(result, mContext)
				: new FailModelBinding(mContext, result);
	}

}
