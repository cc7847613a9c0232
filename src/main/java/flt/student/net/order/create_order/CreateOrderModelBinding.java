/*
 * Success binding for order creation. getDisplayData converts the stored PostOrderResult into an
 * OrderBean through OrderResultBinding.bindOrderResult. The context is kept but not read.
 */
package flt.student.net.order.create_order;

import android.content.Context;

import flt.httplib.http.order.post_order.PostOrderResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.OrderBean;
import flt.student.net.common_binding.OrderResultBinding;

/**
 * 创建当前订单model binding
 * 
 */
public class CreateOrderModelBinding implements
		IModelBinding<OrderBean, PostOrderResult> {

	private PostOrderResult mResult;
	private Context mContext;

	public CreateOrderModelBinding(PostOrderResult result, Context context) {
		this.mResult = result;
		this.mContext = context;
	}

	@Override
	public OrderBean getDisplayData() {
		return OrderResultBinding.bindOrderResult(mResult);
	}

}
