/*
 * Defines the GET request for banner configuration. create() builds the command from the current
 * API version in HttpConfig and the fixed path. The overrides supply a text response handler, a
 * BaseHttpResponse as the response object, the same fixed path as the URL action, and BannerResult
 * as the result class.
 */
package flt.httplib.http.banner;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpGetCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

/**
 * 功能描述：广告条 Banner
 * <p>
 * 参数	说明	例子
 * type	类型：0 老师 1 学生	0
 */

public class BannerCmd extends BaseHttpGetCmd{
    private static final String CMD_URL = "/config/banner/info";
    // 0 老师
    public static final String TYPE_TEACHER = "0";
    // 1 学生
    public static final String TYPE_STUDENT = "1";

    /**
     * Parameter key whose value should be TYPE_TEACHER or TYPE_STUDENT; the command passes it on
     * inside params without reading it.
     */
    public static final String KEY_TYPE = "type";


    /**
     * Both the url argument and getUrlAction() carry CMD_URL, so the request path does not depend
     * on anything in params.
     */
    public static BannerCmd create(Context c, RequestParameters params) {
        return new BannerCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public BannerCmd(Context c, String version, String url, RequestParameters params) {
        // The final false goes to the base GET command unchanged, the same value the other
        // commands here pass.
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
        return CMD_URL;
    }

    @Override
    public Class<?> getResultClass() {
        return BannerResult.class;
    }
}
