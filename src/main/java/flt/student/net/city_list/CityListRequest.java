/*
 * Fetches the city list and reports it to an IRequestListener. requestHttp builds a command with
 * no parameters, attaches a CityListComplete with one success runnable and one failure runnable,
 * and runs the command. Each runnable forwards the binding's data only when a listener is set.
 */
package flt.student.net.city_list;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.city_list.CityListCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.IModelBinding;
import flt.student.model.common.CityBean;
import flt.student.net.base.BaseRequest;

import java.util.List;

public class CityListRequest extends BaseRequest<List<CityBean>> {

    private Context mContext;

    public CityListRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        this.mContext = context;
    }

    public void requestHttp() {
        HttpCommand httpCmd = newCommand();
        httpCmd.execute();
    }

    private RequestParameters getParams() {
        // No query parameters are added, so the command is sent with an empty parameter set.
        RequestParameters params = new RequestParameters();
        return params;
    }

    private HttpCommand newCommand() {
        RequestParameters parameters = getParams();
        HttpCommand httpCmd = CityListCmd.create(mContext, parameters);
        // new Handler() binds to the calling thread's Looper, so requestHttp must run on a thread
        // that has one.
        ICompleteListener completeListener = new CityListComplete(mContext, new Handler(),
                new SuccessRunnable(),
                new FailedRunnable());
        httpCmd.setCompleteListener(completeListener);
        return httpCmd;
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {
        @Override
        public void run() {
            IModelBinding<?, ?> modelBinding = getBinding();
            // The failure data is cast to String, and the code passed on is always 0.
            String desc = (String) modelBinding.getDisplayData();
            if (listener != null) {
                listener.onFial(desc, 0);
            }
        }
    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<List<CityBean>, ?>> {
        @Override
        public void run() {
            IModelBinding<List<CityBean>, ?> modelBinding = getBinding();
            // A null list here means the reply contained no cities.
            List<CityBean> b = modelBinding.getDisplayData();
            if (listener != null) {
                listener.onSuccess(b);
            }
        }
    }
}
