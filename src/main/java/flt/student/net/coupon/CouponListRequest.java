/*
 * Requests the coupon list and reports it to the listener. requestHttp builds a CouponListCmd with
 * fixed URL parameters, attaches a CouponListComplete wired to a success runnable and a fail
 * runnable, and executes it. The success runnable passes the bound list, which may be null, to
 * onSuccess. The fail runnable either calls vertifyNeedLogin for a token-invalid code or passes
 * the message and code to onFial.
 */
package flt.student.net.coupon;

import android.content.Context;
import android.os.Handler;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.httplib.http.coupon.CouponListCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.home_page.CouponData;
import flt.student.net.base.BaseRequest;
import flt.student.net.fail_modelbinding.FailModelBinding;

import java.util.List;

/**
 * 积分账号
 */
public class CouponListRequest extends BaseRequest<List<CouponData>> {
    private Context mContext;

    public CouponListRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        mContext = context;
    }

    /**
     * Each call builds new parameters, a new command and a new listener, so repeated calls send
     * independent requests.
     */
    public void requestHttp() {
        HttpCommand httpCmd = newCommand();
        httpCmd.execute();
    }

    private RequestParameters getParams() {
        RequestParameters params = new RequestParameters();
        // Both query values are fixed here; callers cannot change the point type or mode.
        params.putUrlParams("point_type", "POINT");
        params.putUrlParams("mode", "REMAIN");
        return params;
    }

    private HttpCommand newCommand() {
        RequestParameters params = getParams();
        HttpCommand httpCmd = CouponListCmd.create(mContext, params);
        // The no-arg Handler binds to the calling thread's Looper and throws if that thread has
        // none, so requestHttp must be called on a thread with a Looper.
        ICompleteListener completeListener = new CouponListComplete(mContext, new Handler(), new SuccessRunnable(), new FailedRunnable());
        httpCmd.setCompleteListener(completeListener);
        return httpCmd;
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();
            // The cast to String relies on fail bindings returning a String from getDisplayData,
            // as the runnable's type parameter declares.
            String desc = (String) modelBinding.getDisplayData();
            // A FailModelBinding with code 401 goes to vertifyNeedLogin. Other fail codes reach
            // the listener with their code. Other binding types report desc with code 0.
            if (modelBinding instanceof FailModelBinding) {
                int failCode = ((FailModelBinding) modelBinding).getFailCode();
                if (failCode == HttpStatusCodeUtil.TokenInvaid) {
                    vertifyNeedLogin(mContext, failCode);
                } else if (listener != null) {
                    listener.onFial(desc, failCode);
                }
            } else {
                if (listener != null) {
                    listener.onFial(desc, 0);
                }
            }
        }
    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<List<CouponData>, ?>> {
        @Override
        public void run() {
            IModelBinding<List<CouponData>, ?> modelBinding = getBinding();
            // b is null when the response had no point items, and it is forwarded as is.
            List<CouponData> b = modelBinding.getDisplayData();
            // With no listener set, the result is dropped.
            if (listener != null) {
                listener.onSuccess(b);
            }
        }
    }
}
