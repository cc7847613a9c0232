/*
 * Sends a JSON POST to the order-push path. Its body is one OrderPushParamsBean, taken from the
 * request parameters when the command is constructed. getEntity turns that bean into JSON with
 * Gson, logs it through HttpLog and wraps it as a UTF-8 string entity. The reply is read as text
 * into a BaseHttpResponse, with OrderPushResult as the result type.
 */
package flt.httplib.http.message.order_push;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.base.HttpLog;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * 推送课程订单消息
 */
public class OrderPushCmd extends BaseHttpJsonPostCmd {

    private static final String CMD_URL = "/orders/push";

    /**
     * Map key for the body bean. The constructor casts whatever is stored here, so a value of any
     * other type throws ClassCastException.
     */
    public static final String KEY_BODY_OBJ = "body_obj";

    private OrderPushParamsBean bodyObj;

    public static OrderPushCmd create(Context c, RequestParameters params){
        return new OrderPushCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params );

    }

    public OrderPushCmd(Context c, String ver, String url, RequestParameters params) {
        super(c, ver, url, params, false);
        // A null params throws here. A missing key leaves bodyObj null, which Gson writes as the
        // literal null.
        bodyObj = (OrderPushParamsBean) params.getParams().get(KEY_BODY_OBJ);
    }

    @Override
    protected HttpEntity getEntity(){

        Gson gson = new Gson();
        String bodyJson = gson.toJson(bodyObj);

        StringEntity entity = null;

        try {
            // Logging runs first, so the body is logged even when building the entity fails.
            HttpLog.requestBody(bodyJson);
            entity = new StringEntity(bodyJson, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // The checked exception is rethrown as unchecked because getEntity declares no throws
            // clause.
            throw new IllegalArgumentException("Http request parameters error!!!");
        }

        return entity;
    }

    @Override
    protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
        return new TextResponseHandler(this);
    }

    @Override
    protected IResponse<?> newResponse() {
        return new BaseHttpResponse<>();
    }

    @Override
    protected String getUrlAction() {
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return OrderPushResult.class;
    }
}
