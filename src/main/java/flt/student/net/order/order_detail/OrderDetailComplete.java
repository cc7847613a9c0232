/*
 * Picks the binding for a finished order-detail query: an OrderResult becomes an
 * OrderDetailModelBinding when isOk() holds, or a FailModelBinding otherwise. OrderDetailRequest
 * creates one for each command, with its runnables and a new Handler.
 */
package flt.student.net.order.order_detail;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.order.order_detail.OrderResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.OrderBean;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class OrderDetailComplete extends AbsBaseHttpComplete {
    
    private Context mContext;

    public OrderDetailComplete(Context context, Handler handler,
            RefreshUiRunnable<IModelBinding<OrderBean, ?>> successRunnable,
            RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable);
        
        mContext = context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object object) {
        // The cast requires the command to deliver an OrderResult; any other type throws
        // ClassCastException.
        OrderResult result = (OrderResult) object;
        return result.isOk() ? new OrderDetailModelBinding(result, mContext) :
            new FailModelBinding(mContext, result);
    }



    
}
