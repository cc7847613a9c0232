/*
 * Fetches the student's orders grouped by date with an authenticated GET to the orders-by-date
 * endpoint, and parses the text reply into GetOrdersDateResult.
 */
package flt.httplib.http.get_orders_date;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class GetOrdersDateCmd extends BaseHttpGetCmd {

    private static final String CMD_URL = "/orders/date";

    /**
     * Parameter names that callers use for the start and end of the date range; this class never
     * reads them itself.
     */
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";

    public static GetOrdersDateCmd create(Context c, RequestParameters params) {
        return new GetOrdersDateCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public GetOrdersDateCmd(Context c, String version, String url, RequestParameters params) {
        super(c, version, url, params, false);
        // The header is written into the caller's own params object after super returns. The token
        // is read from HttpConfig at construction time, so a token changed later does not reach
        // this instance.
        params.putHeaderParams("Authorization", "bearer " + HttpConfig.newInstance().getAccessToken());
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse<GetOrdersDateResult>();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return GetOrdersDateResult.class;
    }

}
