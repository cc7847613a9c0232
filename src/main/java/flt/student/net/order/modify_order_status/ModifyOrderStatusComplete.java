/*
 * Picks the binding for a finished order-status change: a parsed ModifyOrderStatusResult becomes a
 * success binding when isOk() holds, or a FailModelBinding when it does not.
 * ModifyOrderStatusRequest builds one of these for each command, with a new Handler and its own
 * success and fail runnables, all handed to AbsBaseHttpComplete, which decides how the chosen
 * binding reaches them.
 */
package flt.student.net.order.modify_order_status;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.order.modify_order_status.ModifyOrderStatusResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.OrderBean;
import flt.student.net.fail_modelbinding.FailModelBinding;

public class ModifyOrderStatusComplete extends AbsBaseHttpComplete {
    
    private Context mContext;

    public ModifyOrderStatusComplete(Context context, Handler handler,
            RefreshUiRunnable<IModelBinding<OrderBean, ?>> successRunnable,
            RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable);
        
        mContext = context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object object) {
        // The cast assumes the command only delivers a ModifyOrderStatusResult; any other type
        // throws ClassCastException here.
        ModifyOrderStatusResult result = (ModifyOrderStatusResult) object;
        return result.isOk() ? new ModifyOrderStatusModelBinding(result, mContext) :
            new FailModelBinding(mContext, result);
    }



    
}
