package flt.student.net.order.modify_order;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.order.modify_order.ModifyOrderResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.OrderBean;
import flt.student.net.fail_modelbinding.FailModelBinding;

/**
 * Turns the server reply to an order change into a binding: the updated order when the result is
 * ok, otherwise a FailModelBinding that carries the reply.
 */
public class ModifyOrderComplete extends AbsBaseHttpComplete{

    private Context mContext ;

    public ModifyOrderComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<OrderBean, ?>> successRunnable, RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable);
        this.mContext = context ;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object object) {
        // Assumes the command always delivers a ModifyOrderResult; any other object throws
        // ClassCastException here.
        ModifyOrderResult result = (ModifyOrderResult) object;
        return result.isOk() ? new ModifyOrderModelBinding(result , mContext) : new FailModelBinding(mContext , result);
    }
}
