/*
 * Defines the authorized GET request for a coupon or points record list. The constructor adds a
 * bearer Authorization header built from HttpConfig's access token. It also reads point_type and
 * mode from the URL parameters, and getUrlAction() turns both into two path segments. The other
 * overrides supply a text response handler, a BaseHttpResponse and CouponListResult as the result
 * class.
 */
package flt.httplib.http.coupon;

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
 * 功能描述：优惠券列表
 */
public class CouponListCmd extends BaseHttpGetCmd {
    private static final String CMD_URL = "/points/";

    //类型 COUPON 优惠券 POINT 积分
    public static final String POINT_TYPE_COUPON="COUPON";
    public static final String POINT_TYPE_POINT="POINT";
    /**
     * Its value should be POINT_TYPE_COUPON or POINT_TYPE_POINT, and it becomes the first path
     * segment.
     */
    public static final String KEY_POINT_TYPE="point_type";

    //剩余优惠券
    public static final String MODE_REMAIN = "REMAIN";
    //收入记录
    public static final String MODE_INCOME = "INCOME";
    //使用记录
    public static final String MODE_COST = "COST";
    //所有记录
    public static final String MODE_ALL="ALL";
    /**
     * Its value should be one of the MODE_ constants, and it becomes the second path segment.
     */
    public static final String KEY_MODE="mode";

    private String point_type;
    private String mode;


    public static CouponListCmd create(Context c, RequestParameters params) {
        return new CouponListCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public CouponListCmd(Context c, String version, String url, RequestParameters params) {
        super(c, version, url, params,false);
        // The header is added to the same params object that was just given to super, with the
        // token read at construction time.
        params.putHeaderParams("Authorization","bearer "+HttpConfig.newInstance().getAccessToken());
        // Both values are read once here; changing params later does not change the path.
        point_type = params.getUrlParams(KEY_POINT_TYPE);
        mode = params.getUrlParams(KEY_MODE);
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
        // Example: point_type COUPON and mode REMAIN give /points/COUPON/REMAIN.
        return CMD_URL+point_type+"/"+mode;
    }

    @Override
    public Class<?> getResultClass() {
        return CouponListResult.class;
    }
}
