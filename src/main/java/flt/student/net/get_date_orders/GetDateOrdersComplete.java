/*
 * Chooses the binding for an orders-by-date response: a successful GetOrdersDateResult becomes a
 * GetDateOrdersModelBinding, anything else becomes a FailModelBinding built from the same result.
 * The Handler and the two runnables passed in go straight to the base class, which receives the
 * binding returned here.
 */
package flt.student.net.get_date_orders;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.get_orders_date.GetOrdersDateResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.schedule.DateOrdersBean;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.List;

public class GetDateOrdersComplete extends AbsBaseHttpComplete {

    private Context mContext;

    public GetDateOrdersComplete(Context context, Handler handler,
            RefreshUiRunnable<IModelBinding<List<DateOrdersBean>, ?>> successRunnable,
            RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, successRunnable, failRunnable);
        this.mContext = context;
    }


    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object exeResult) {
        // The unchecked cast means this listener only works with commands whose result is a
        // GetOrdersDateResult.
        GetOrdersDateResult getOrdersDateResult = (GetOrdersDateResult) exeResult;
        if (getOrdersDateResult.isOk()){
            return new GetDateOrdersModelBinding(getOrdersDateResult, mContext);
        } else {
            return new FailModelBinding(mContext, getOrdersDateResult);
        }
    }
}
