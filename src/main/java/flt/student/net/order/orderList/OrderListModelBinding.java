/*
 * Turns the content of a successful order-list response into a list of OrderBean. Each order is
 * mapped by the same OrderResultBinding used for order detail.
 */
package flt.student.net.order.orderList;

import android.content.Context;

import flt.httplib.http.order.get_order_list.OrderListResult;
import flt.httplib.http.order.order_detail.OrderResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.OrderBean;
import flt.student.net.common_binding.OrderResultBinding;

import java.util.ArrayList;
import java.util.List;

public class OrderListModelBinding implements IModelBinding<List<OrderBean>, OrderListResult> {
    private OrderListResult mResult;
    private Context mContext;

    public OrderListModelBinding(OrderListResult result, Context context) {
        mResult = result;
        mContext = context;
    }

    @Override
    public List<OrderBean> getDisplayData() {
        List<OrderBean> orderList = null;
        
        // A null or empty content list gives null, not an empty list, so callers must check for
        // null before iterating.
        if(mResult.getContent() == null || mResult.getContent().size() == 0 ){
            return orderList;
        }

        List<OrderResult> resultOrderList = mResult.getContent();

        orderList = new ArrayList<OrderBean>();

        // Order is kept: three results in content give three beans in the same positions.
        for (OrderResult resultOrder : resultOrderList) {
            OrderBean orderBean = OrderResultBinding.bindOrderResult(resultOrder);

            orderList.add(orderBean);

        }

        return orderList;
    }

}
