/*
 * Requests the banner list and reports it to an IRequestListener. requestBanner builds an HTTP
 * command with a type query parameter, attaches a BannerComplete that carries one success runnable
 * and one failure runnable, and runs the command. The success runnable passes on the binding's
 * banner list and the failure runnable passes on its text, each only when a listener is set.
 */
package flt.student.net.banner;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.banner.BannerCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.home_page.Banner;
import flt.student.net.base.BaseRequest;

import java.util.List;

public class BannerRequest extends BaseRequest<List<Banner>> {

    private Context mContext;

    public BannerRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        this.mContext = context;
    }

    public void requestBanner() {
        // The type sent is always "1".
        requestHttp("1");
    }

    private void requestHttp(String type) {
        HttpCommand httpCmd = newCommand(type);
        httpCmd.execute();
    }

    private RequestParameters getParams(String type) {
        RequestParameters params = new RequestParameters();
        params.putQueryParams("type", type);
        return params;
    }

    private HttpCommand newCommand(String type) {
        RequestParameters parameters = getParams(type);
        HttpCommand httpCmd = BannerCmd.create(mContext, parameters);
        // new Handler() binds to the Looper of the calling thread, so requestBanner must be called
        // on a thread that has one, such as the main thread.
        ICompleteListener completeListener = new BannerComplete(mContext, new Handler(),
                new SuccessRunnable(),
                new FailedRunnable());
        httpCmd.setCompleteListener(completeListener);
        return httpCmd;
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();
            // The display data of the failure binding is taken to be a String. The code reported
            // is always 0, not a status code.
            String desc = (String) modelBinding.getDisplayData();
            if (listener != null) {
                listener.onFial(desc, 0);
            }
        }
    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<List<Banner>, ?>> {
        @Override
        public void run() {
            IModelBinding<List<Banner>, ?> modelBinding = getBinding();
            // The list is null when the reply held no banners.
            List<Banner> b = modelBinding.getDisplayData();
            if (listener != null) {
                listener.onSuccess(b);
            }
        }
    }
}
