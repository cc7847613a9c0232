/*
 * Picks the binding for a finished order-list query: an OrderListResult becomes an
 * OrderListModelBinding when isOk() holds, or a FailModelBinding otherwise. OrderListRequest
 * creates one for each command, passing a new Handler and its success and fail runnables to
 * AbsBaseHttpComplete.
 */
package flt.student.net.order.orderList;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.order.get_order_list.OrderListResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.OrderBean;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.List;

public class OrderListComplete extends AbsBaseHttpComplete {
    
    private Context mContext;

    public OrderListComplete(Context context, Handler handler,
            RefreshUiRunnable<IModelBinding<List<OrderBean>, ?>> successRunnable,
            RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable);
        
        mContext = context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object object) {
        // The cast requires the command to deliver an OrderListResult; any other type throws
        // ClassCastException.
        OrderListResult result = (OrderListResult) object;
        return result.isOk() ? new OrderListModelBinding(result, mContext) :
            new FailModelBinding(mContext, result);
    }



    
}
