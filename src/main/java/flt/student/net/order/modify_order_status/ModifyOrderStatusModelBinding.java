/*
 * Turns a successful order-status change response into an OrderBean for the UI. The mapping is
 * shared with order detail and order list through OrderResultBinding.
 */
package flt.student.net.order.modify_order_status;

import android.content.Context;

import flt.httplib.http.order.modify_order_status.ModifyOrderStatusResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.OrderBean;
import flt.student.net.common_binding.OrderResultBinding;

public class ModifyOrderStatusModelBinding implements IModelBinding<OrderBean, ModifyOrderStatusResult> {
    private ModifyOrderStatusResult mResult;
    private Context mContext;

    public ModifyOrderStatusModelBinding(ModifyOrderStatusResult result, Context context) {
        mResult = result;
        mContext = context;
    }

    @Override
    public OrderBean getDisplayData() {
        // Delegates to OrderResultBinding, so the returned bean matches what order detail and
        // order list produce for the same order data.
        return OrderResultBinding.bindOrderResult(mResult);
    }

}
