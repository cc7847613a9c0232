/*
 * Turns a successful order-detail response into a single OrderBean, using the shared
 * OrderResultBinding mapping.
 */
package flt.student.net.order.order_detail;

import android.content.Context;

import flt.httplib.http.order.order_detail.OrderResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.OrderBean;
import flt.student.net.common_binding.OrderResultBinding;

public class OrderDetailModelBinding implements IModelBinding<OrderBean, OrderResult> {
    private OrderResult mResult;
    private Context mContext;

    public OrderDetailModelBinding(OrderResult result, Context context) {
        mResult = result;
        mContext = context;
    }

    @Override
    public OrderBean getDisplayData() {
        // The mapping is the same as the one applied to each order in the list response.
        return OrderResultBinding.bindOrderResult(mResult);
    }

}
