/*
 * Turns a response body string into an object of the requested class with Gson and keeps it for
 * getResult, which returns null until parse succeeds.
 */
package flt.httplib.base;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import flt.httplib.lib.IResponse;
import flt.httplib.lib.ResponseParserException;

public class BaseHttpResponse<T> implements IResponse<T> {
	private T mResult = null;

	public BaseHttpResponse() {
	}

	@Override
	public T getResult() {
		return mResult;
	}

	@Override
	public void parse(Object response, Class<T> cls)
			throws ResponseParserException {
		String json = (String) response;
		HttpLog.resultJson(cls.getSimpleName() + ":" + json);
		try {
			if (!TextUtils.isEmpty(json)) {
				HttpLog.e(json);
				Gson gson = new Gson();
				mResult = gson.fromJson(json, cls);
			} else {
		        // An empty or null body gives a fresh instance, which needs an accessible
		        // no-argument constructor.
		        mResult = cls.newInstance();
		    }
		} catch (Exception e) {
			HttpLog.e(e.getMessage());

			Log.i("resultJson","Gson Parse Error:"+cls.getName());
			HttpLog.e("Gson Parse Error");
			e.printStackTrace();
			// Gson and reflection errors are all thrown again as ResponseParserException.
			throw new ResponseParserException("Gson Parse Error");
		}
	}
}
