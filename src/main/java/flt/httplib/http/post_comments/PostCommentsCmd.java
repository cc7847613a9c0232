/*
 * Posts a comment as an authorized JSON request. The caller stores a PostCommentsParamsBean in the
 * parameters under KEY_BODY_OBJ. The constructor takes it out and adds the bearer token header,
 * and getEntity serializes it with Gson as a UTF-8 body. The reply is read as text into a generic
 * BaseHttpResponse, with PostCommentsResult named as the result class.
 */
package flt.httplib.http.post_comments;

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
import org.apache.http.protocol.HTTP;

public class PostCommentsCmd extends BaseHttpJsonPostCmd {
	private static final String CMD_URL = "/comments";
	/**
	 * The value under this key must be a PostCommentsParamsBean, or the cast in the constructor
	 * throws.
	 */
	public static final String KEY_BODY_OBJ = "body_obj";
	private PostCommentsParamsBean commentsBodyObj;

	public static PostCommentsCmd create(Context context, RequestParameters params) {
		PostCommentsCmd cmd = new PostCommentsCmd(context, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);

		return cmd;
	}

	public PostCommentsCmd(Context context, String version, String url, RequestParameters params) {
		super(context, version, url, params, false);
		// The header goes into the same params object that was passed to super, and the token is
		// read only once, at construction.
		params.putHeaderParams("Authorization", "bearer " + HttpConfig.newInstance().getAccessToken());
		commentsBodyObj = (PostCommentsParamsBean)(params.getParams().get(KEY_BODY_OBJ));
	}

	@Override
	protected HttpEntity getEntity() {
		final Gson gson = new Gson();

		String bodyJson = gson.toJson(commentsBodyObj);
		try {
			HttpLog.requestBody(bodyJson);
			HttpEntity entity = new StringEntity(bodyJson, HTTP.UTF_8);
			return entity;
		} catch (IOException e) {
			e.printStackTrace();
			// An encoding failure is rethrown as unchecked, so callers of getEntity need no
			// handler.
			throw new IllegalArgumentException("Http request parameters error!!!");
		}
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		// A text handler replaces the base class's own handler choice, as in RegisterCmd.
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
		return PostCommentsResult.class;
	}
}
