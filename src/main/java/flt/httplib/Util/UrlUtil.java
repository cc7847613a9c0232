/*
 * Static helpers over Android's Uri and TextUtils that convert between file paths and file URI
 * strings and sort strings by their scheme prefix.
 */
package flt.httplib.Util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class UrlUtil {
    private static final String HTTP_HEAD = "http://";
    private static final String HTTPS_HEAD = "https://";
    private static final String URI_HEAD = "file://";
    
    public static String getPathFromUriPath(String uriPath){
        Uri u = Uri.parse(uriPath);
        String path = u.getPath();
        return path;
    }
    
    public static String getUriByPath(String path) {
		File file = new File(path);
		Uri uri = Uri.fromFile(file);
		return uri.toString();
	}
    
    public static boolean isFileUri(String url)
    {
        return TextUtils.isEmpty(url)?false:url.startsWith(URI_HEAD);
    }
    
    public static boolean isUrl(String url)
    {
        return TextUtils.isEmpty(url)?false:(url.startsWith(HTTPS_HEAD) || url.startsWith(HTTP_HEAD));
    }
}
