/*
 * Extends the library's request parameters with four string maps and one object map. These are
 * kept apart from the entries the superclass itself sends, so filling them alone adds nothing to
 * the request the superclass builds. Helpers also add a file stream part and integer values
 * straight to the superclass. The put methods on the string maps drop null or empty values, while
 * setParams with a String stores them as empty text. The getters hand back the live maps, so
 * changes through them alter this object.
 */
package flt.httplib.lib;

import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import flt.httplib.Util.UrlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class RequestParameters extends RequestParams {
    private static final String TAG = RequestParameters.class.getSimpleName();
    private static final String CONTENT_TYPE_MULTIPART = "multipart/form-data ";
    // post的参数
    private Map<String, Object> params = new HashMap<String, Object>();
    // url的参数
    private Map<String, String> urlParams = new HashMap<String, String>();
    // 查询参数
    private Map<String, String> queryParams = new HashMap<String, String>();
    // http header参数
    private Map<String, String> headerParams = new HashMap<String, String>();
    //添加到头部的参数
    private Map<String, String> headerAddParams = new HashMap<String, String>();

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(String k, Object v) {
        params.put(k, v);
    }

    /**
     * Null or empty values become "" here, so the key is always present, unlike with the put
     * methods below.
     */
    public void setParams(String k, String v) {
        if (TextUtils.isEmpty(v))
            v = "";
        params.put(k, v);
    }

    /**
     * Null or empty values are skipped, so a key never maps to empty text; e.g. putUrlParams("id",
     * "") leaves the map unchanged.
     */
    public void putUrlParams(String k, String v) {
        if (!TextUtils.isEmpty(v)) {
            urlParams.put(k, v);
        }
    }

    public String getUrlParams(String k) {
        String value = urlParams.get(k);
        return value;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public void putQueryParams(String k, String v) {
        if (!TextUtils.isEmpty(v)) {
            queryParams.put(k, v);
        }
    }

    public String getQueryParams(String k) {
        String value = queryParams.get(k);
        return value;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public void putHeaderParams(String k, String v) {
        if (!TextUtils.isEmpty(v)) {
            headerParams.put(k, v);
        }
    }

    public String getHeaderParams(String k) {
        String value = headerParams.get(k);
        return value;
    }

    public Map<String, String> getHeaderParams() {
        return headerParams;
    }

    public void putHeaderAddParams(String k, String v) {
        if (!TextUtils.isEmpty(v)) {
            headerParams.put(k, v);
        }
    }

    public String getHeaderAddParams(String k) {
        String value = headerParams.get(k);
        return value;
    }

    public Map<String, String> getHeaderAddParams() {
        return headerParams;
    }

    /**
     * Null or empty paths are only logged. Otherwise the part's file name is the last element of
     * the converted path; e.g. a path ending in /pics/a.jpg gives "a.jpg".
     */
    public void putFilePath(String k, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Log.e(TAG, "file path is empty!");
            return;
        }
        String imgPath = UrlUtil.getPathFromUriPath(filePath);
        File file = new File(imgPath);
        String fileName = file.getName();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file cannot be opened, the stack trace is printed and put still runs, with a null
        // stream.
        put(k, fis, fileName, CONTENT_TYPE_MULTIPART);
    }

    /**
     * The int becomes its decimal text and goes through the superclass's String add; e.g.
     * add("page", 3) stores "3".
     */
    public void add(String k, int v) {
        this.add(k, String.valueOf(v));
    }

    @Override
    public List<BasicNameValuePair> getParamsList() {
        return super.getParamsList();
    }
}
