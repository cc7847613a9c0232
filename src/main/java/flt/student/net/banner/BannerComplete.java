/*
 * Turns the raw reply of a banner request into a model binding. A result that reports success
 * becomes a BannerModelBinding holding display-ready banners, and any other result becomes a
 * FailModelBinding. The handler and both runnables are passed straight to the superclass together
 * with the context.
 */
package flt.student.net.banner;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.banner.BannerResult;
import flt.httplib.model.AbsBaseHttpComplete;
import flt.httplib.model.IModelBinding;
import flt.httplib.model.RefreshUiRunnable;
import flt.student.model.home_page.Banner;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.List;

public class BannerComplete extends AbsBaseHttpComplete {
    private Context mContext;

    public BannerComplete(Context context,
                          Handler handler,
                          RefreshUiRunnable<IModelBinding<List<Banner>, ?>> successRunnable,
                          RefreshUiRunnable<IModelBinding<String, ?>> failRunnable) {//命令里定义的回调
        super(context, handler, successRunnable, failRunnable);
        this.mContext = context;
    }

    @Override
    protected IModelBinding<?, ?> newIModelBinding(Object object) {
        // The object must be a BannerResult, or this cast throws ClassCastException.
        BannerResult result = (BannerResult) object;
        return result.isOk() ?
                new BannerModelBinding(result, mContext) :
                new FailModelBinding(mContext, result);
    }
}
