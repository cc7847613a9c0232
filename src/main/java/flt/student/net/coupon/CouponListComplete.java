/*
 * Chooses the model binding for a finished coupon list call: a CouponListResult whose isOk() is
 * true gets a CouponListModelBinding, and any other gets a FailModelBinding built from the same
 * result.
 */
package flt.student.net.coupon;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.coupon.CouponListResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.home_page.CouponData;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.List;

public class CouponListComplete extends AbsBaseHttpComplete {
    /**
     * Kept so that both kinds of binding can be given the Context.
     */
    private Context mContext;

    public CouponListComplete(Context context, Handler handler, RefreshUiRunnable<IModelBinding<List<CouponData>, ?>> sucessRunnable, RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {
        super(context, handler, sucessRunnable, failRunnable);
        mContext = context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object o) {
        // The cast assumes the command delivers a CouponListResult; any other type throws
        // ClassCastException.
        CouponListResult result = (CouponListResult) o;

        IModelBinding<?, ?> modelBinding;
        if (result.isOk()) {
            modelBinding = new CouponListModelBinding(result, mContext);
        } else {
            modelBinding = new FailModelBinding(mContext, result);
        }

        return modelBinding;
    }
}
