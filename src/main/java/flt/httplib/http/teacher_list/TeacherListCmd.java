/*
 * Builds a GET request for the teacher list, filtered and sorted through the query keys declared
 * here. Unlike the detail and praise commands, it adds no Authorization header itself and its path
 * carries no id, so getUrlAction returns the fixed path unchanged. The reply is read as text,
 * parsed by BaseHttpResponse and mapped to TeacherListResult, whose content list holds the
 * teachers.
 */
package flt.httplib.http.teacher_list;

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
 * 教师列表
 * 
 */
public class TeacherListCmd extends BaseHttpGetCmd {

	private static final String CMD_URL = "/accounts/teachers";

	public static final String KEY_GENDER = "gender";
	public static final String KEY_IS_SPEAK_CHINESE = "isSpeakChinese";
	public static final String KEY_SERVER_OBJ = "serviceObjectEnum";
	public static final String KEY_SEARCH_WORDS = "searchWords";
	/**
	 * Callers put these keys into the RequestParameters; note the sort key sent is "tSort".
	 */
	public static final String KEY_SORT = "tSort";
	public static final String KEY_LAT="latitude";
	public static final String KEY_LNG="longitude";

	public static TeacherListCmd create(Context c, RequestParameters params) {
		return new TeacherListCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
	}

	public TeacherListCmd(Context c, String urlVersion, String urlApi, RequestParameters params) {
		super(c, urlVersion, urlApi, params, false);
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
		return TeacherListResult.class;
	}
}
