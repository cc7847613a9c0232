/*
 * Defines the feedback submission as a request on the JSON POST base command to /config/feedback.
 * Callers put the feedback text under the key suggestion and the contact under connect in params,
 * and create() fills in the current API version from HttpConfig. The overrides return a text
 * response handler, a BaseHttpResponse, the fixed path and FeedbackResult as the result class.
 */
package flt.httplib.http.feedback;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpJsonPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

/**
 * 功能描述：意见反馈
 */
public class FeedbackCmd extends BaseHttpJsonPostCmd {
    /**
     * Fixed path with no appended segments, so both keys travel in params rather than in the URL.
     */
    private static final String CMD_URL="/config/feedback";

    // 反馈内容
    public static final String KEY_CONTENT="suggestion";
    // 联系方式
    public static final String KEY_MOBILE="connect";

    public static FeedbackCmd create(Context c, RequestParameters params){
        return new FeedbackCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }
    public FeedbackCmd(Context c, String version, String url, RequestParameters params) {
        // The params are handed to the JSON POST base unchanged, with false as in the other
        // commands here.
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
        // FeedbackResult declares no fields of its own, so only what BaseHttpResult holds can be
        // read from it.
        return FeedbackResult.class;
    }
}
