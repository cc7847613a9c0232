/*
 * Turns the raw reply of a city list request into a model binding. A result that reports success
 * becomes a CityListModelBinding holding the cities, and any other result becomes a
 * FailModelBinding. The handler and both runnables are passed straight to the superclass along
 * with the context.
 */
package flt.student.net.city_list;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.city_list.CityListResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.common.CityBean;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.List;

public class CityListComplete extends AbsBaseHttpComplete {
    private Context mContext;

    public CityListComplete(Context context,
                            Handler handler,
                            RefreshUiRunnable<IModelBinding<List<CityBean>, ?>> successRunnable,
                            RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {//命令里定义的回调
        super(context, handler, successRunnable, failRunnable);
        this.mContext = context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object object) {
        // Any object other than a CityListResult makes this cast throw ClassCastException.
        CityListResult result = (CityListResult) object;
        return result.isOk() ?
                new CityListModelBinding(result, mContext) :
                new FailModelBinding(mContext, result);
    }
}
