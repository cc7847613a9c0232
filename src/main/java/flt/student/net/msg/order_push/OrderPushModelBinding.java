/*
 * Success binding for an order push reply. getDisplayData always returns null, so a successful
 * push hands the listener null; the stored result and context are not read here.
 */
package flt.student.net.msg.order_push;

import android.content.Context;

import flt.httplib.http.message.order_push.OrderPushResult;
import flt.httplib.model.IModelBinding;

/**
 * 扩展方法返回的消息message model binding
 * 
 */
public class OrderPushModelBinding implements
		IModelBinding<Object, OrderPushResult> {

	private OrderPushResult mResult;
	private Context mContext;

	public OrderPushModelBinding(OrderPushResult result, Context context) {
		this.mResult = result;
		this.mContext = context;
	}

	@Override
	public Object getDisplayData() {
		return null;
	}

}
