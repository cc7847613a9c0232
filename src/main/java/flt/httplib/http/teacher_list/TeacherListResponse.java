/*
 * Parses a raw JSON array reply by first wrapping it as the list field of an object, then handing
 * it to Gson, so the target class needs a field named list.
 */
package flt.httplib.http.teacher_list;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import flt.httplib.base.HttpLog;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.ResponseParserException;

@Deprecated
public class TeacherListResponse<T> implements IResponse<T> {
	private T mResult = null;
	
	@Override
	public T getResult() {
		return mResult;
	}

	@Override
	public void parse(Object response, Class<T> cls) throws ResponseParserException {
		// The cast and the log call sit outside the try, so a non-String response throws
		// ClassCastException rather than ResponseParserException.
		String json = (String) response;

		HttpLog.resultJson(cls.getSimpleName() + ":" + json);
		try {
			if (!TextUtils.isEmpty(json)) {
				// For example [{...}] becomes {"list":[{...}]}.
				json="{\"list\":" +json+"}";
				HttpLog.e(json);
				Gson gson = new Gson();
				mResult = gson.fromJson(json, cls);
			} else {
				// A null or empty reply yields a blank instance, which needs a no-argument
				// constructor.
				mResult = cls.newInstance();
			}
		} catch (Exception e) {
			HttpLog.e(e.getMessage());
			Log.i("resultJson", "Gson Parse Error:" + cls.getName());
			HttpLog.e("Gson Parse Error");
			e.printStackTrace();
            throw new ResponseParserException("Gson Parse Error");
		}

	}

	
}
