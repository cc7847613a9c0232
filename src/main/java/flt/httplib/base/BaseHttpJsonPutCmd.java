/*
 * A PUT command that sends the request parameters as one JSON object with content type
 * application/json and parses replies as text. List values become JSON arrays, and all other
 * values are put as they are.
 */
package flt.httplib.base;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHttpJsonPutCmd extends BaseHttpPutCmd {

	public BaseHttpJsonPutCmd(Context context, String version,
			String urlAction, RequestParameters params) {
		super(context, version, urlAction, params);
	}

	public BaseHttpJsonPutCmd(Context context, String version,
			String urlAction, RequestParameters params, Boolean needVerify) {
		super(context, version, urlAction, params, needVerify);
	}

	@Override
	public void execute() {
		// Calls the inherited hooks in the order pre, execute, post, and only the execute step
		// gets the stored context.
		onPreExecute(null);
		onExecute(getContext());
		onPostExecute(null);
	}

	@Override
	protected HttpEntity getEntity() {
		RequestParameters parameters = getRequestParam();

		Map<String, Object> paramsList = parameters.getParams();

		StringEntity entity = null;

		// With no parameters the entity stays null and the PUT goes out without a body.
		if (paramsList != null && (paramsList.size() != 0)) {
			JSONObject params = new JSONObject();
			try {
				for (Map.Entry<String, Object> entry : paramsList.entrySet()) {
					if (entry.getValue() instanceof List) {
						JSONArray array = new JSONArray((List)entry.getValue());
						params.put(entry.getKey(), array);
					} else {
						params.put(entry.getKey(), entry.getValue());
					}
				}
			} catch (JSONException e) {
				// On a JSONException the remaining entries are skipped, while the ones already
				// added are still sent.
				e.printStackTrace();
			}

			try {
				HttpLog.requestBody(params.toString());

				entity = new StringEntity(params.toString(),
						"UTF-8");

			} catch (IOException e) {
				e.printStackTrace();

				// Only the charset lookup can fail here, and its checked error becomes an
				// IllegalArgumentException for the caller.
				throw new IllegalArgumentException(
						"Http request parameters error!!!");
			}
		}

		return entity;
	}

	@Override
	protected String getContentType() {
		return "application/json";
	}

	@Override
	protected IResponseHandler<ResponseHandlerInterface> newResponseHandler() {
		return new TextResponseHandler(this);
	}

}
