/*
 * Defines the GET request for the city list at the fixed path /config/city. create() builds the
 * command from the current API version in HttpConfig. The overrides return a text response
 * handler, a BaseHttpResponse, the fixed path as the action, and CityListResult as the result
 * class.
 */
package flt.httplib.http.city_list;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class CityListCmd extends BaseHttpGetCmd {
    private static final String CMD_URL = "/config/city";

    /**
     * Takes no parameters of its own, so params may carry only what the base command uses.
     */
    public static CityListCmd create(Context c, RequestParameters params) {
        return new CityListCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public CityListCmd(Context c, String version, String url, RequestParameters params) {
        super(c, version, url, params, false);
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse();
    }

    @Override
    protected String getUrlAction() {
        // No path segments are added here, unlike the commands that append values taken from
        // params.
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return CityListResult.class;
    }
}
