/*
 * Builds an authenticated POST that uploads one file to the resource path, describing it through
 * request headers set in the constructor. The caller supplies the file name under fileName, read
 * back with getHeaderAddParams, and it is placed into a Content-Disposition header beside a fixed
 * PNG content type and a bearer token; the reply maps to UploadFileResult.
 */
package flt.httplib.http.upload_file;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import flt.httplib.base.BaseHttpPostCmd;
import flt.httplib.base.BaseHttpResponse;
import flt.httplib.base.HttpConfig;
import flt.httplib.lib.IResponse;
import flt.httplib.lib.IResponseHandler;
import flt.httplib.lib.RequestParameters;
import flt.httplib.lib.TextResponseHandler;

public class UploadFileCmd extends BaseHttpPostCmd {
    private static final String CMD_URL = "/resource/upload";

    public static final String KEY_FILE_NAME = "fileName";
    public static final String KEY_FILE = "formData";

    public static UploadFileCmd create(Context c, RequestParameters params) {
        return new UploadFileCmd(c, HttpConfig.newInstance().getCurrentVersion(), CMD_URL, params);
    }

    public UploadFileCmd(Context c, String urlVersion, String urlApi, RequestParameters params) {
        super(c, urlVersion, urlApi, params, false);



        // The content type is always image/png, whatever file is sent.
        params.putHeaderParams("Content-Type","image/png");
        String filename = params.getHeaderAddParams(KEY_FILE_NAME);
        // With fileName "a.png" this sends: form-data; name="file"; filename="a.png"; if the
        // lookup returns null, the name becomes the text "null".
        params.putHeaderParams("Content-Disposition","form-data; name=\"file\"; filename=\"" + filename + "\"");
        //需要用鉴权的加上authorization
        params.putHeaderParams("Authorization", "bearer " + HttpConfig.newInstance().getAccessToken());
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
        return UploadFileResult.class;
    }
}
