package flt.student.net.order.modify_order;

import android.content.Context;

import flt.httplib.http.order.modify_order.ModifyOrderResult;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.OrderBean;
import flt.student.net.common_binding.OrderResultBinding;

/**
 * Success binding for an order change; its display data is the updated order rebuilt from the
 * server reply.
 */
public class ModifyOrderModelBinding implements IModelBinding<OrderBean , ModifyOrderResult> {

    private ModifyOrderResult mResult ;
    private Context mContext ;
    public ModifyOrderModelBinding(ModifyOrderResult result, Context context){
        this.mResult = result ;
        this.mContext = context ;
    }

    @Override
    public OrderBean getDisplayData() {
        // The order is rebuilt on every call; nothing is cached.
        return OrderResultBinding.bindOrderResult(mResult);
    }
}
