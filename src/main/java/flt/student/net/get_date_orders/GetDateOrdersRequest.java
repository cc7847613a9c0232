/*
 * Fetches the orders between two dates and passes the per-date beans or a failure to the listener.
 * requestHttp puts the dates into query parameters, creates the command, attaches a
 * GetDateOrdersComplete with a new Handler and both runnables, and executes it. On failure the
 * listener gets the message and the binding's own fail code.
 */
package flt.student.net.get_date_orders;

import android.content.Context;
import android.os.Handler;

import flt.httplib.http.get_orders_date.GetOrdersDateCmd;
import flt.httplib.lib.HttpCommand;
import flt.httplib.lib.ICompleteListener;
import flt.httplib.lib.RequestParameters;
import flt.httplib.model.AbsBaseRefreshUiRunnable;
import flt.httplib.model.DefaultFailModelBinding;
import flt.httplib.model.IModelBinding;
import flt.student.model.schedule.DateOrdersBean;
import flt.student.net.base.BaseRequest;

import java.util.List;

public class GetDateOrdersRequest extends BaseRequest<List<DateOrdersBean>> {

    private Context mContext;

    public GetDateOrdersRequest(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        this.mContext = context;
    }

    public void requestHttp(String startDate,String endDate) {
        HttpCommand httpCmd = newCommand( startDate,  endDate);
        httpCmd.execute();
    }

    private RequestParameters getParams(String startDate,String endDate){
        RequestParameters params = new RequestParameters();
        // The dates are sent as query strings exactly as given; their format is not checked.
        params.putQueryParams("start_date", startDate);
        params.putQueryParams("end_date", endDate);
        return params;
    }

    private HttpCommand newCommand(String startDate,String endDate) {
        RequestParameters parameters = getParams(startDate, endDate);
        HttpCommand httpCmd = GetOrdersDateCmd.create(mContext,parameters);

        // The new Handler uses the calling thread's Looper, so this must be called from a thread
        // that has one.
        ICompleteListener completeListener =  new GetDateOrdersComplete(mContext, new Handler(),
                new SuccessRunnable(), new FailedRunnable());

        httpCmd.setCompleteListener(completeListener);

        return httpCmd;
    }

    private class FailedRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<String, ?>> {

        @Override
        public void run() {
            // The binding is cast to DefaultFailModelBinding, so the fail path expects a binding
            // of that type; any other fail binding throws ClassCastException here.
            DefaultFailModelBinding modelBinding = (DefaultFailModelBinding) getBinding();
            String displayData = modelBinding.getDisplayData();
            int failCode = modelBinding.getFailCode();
            if (listener != null){
                listener.onFial(displayData, failCode);
            }

        }
    }

    private class SuccessRunnable extends AbsBaseRefreshUiRunnable<IModelBinding<List<DateOrdersBean>, ?>> {

        @Override
        public void run() {
            IModelBinding<List<DateOrdersBean>, ?> modelBinding = getBinding();
            // This may be null when the server returned no date items, and listeners should handle
            // that.
            List<DateOrdersBean> showData = modelBinding.getDisplayData();
            if (listener != null){
                listener.onSuccess(showData);
            }

        }
    }
}
