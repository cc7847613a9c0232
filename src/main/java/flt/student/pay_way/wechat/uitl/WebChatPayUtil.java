/*
 * Helpers for a WeChat payment request. They check the installed client's API level and warn with
 * a toast when it is too old, flatten an XML reply into a name-to-text map, and build the nonce,
 * the timestamp in seconds and the uppercase MD5 signature. All methods are static and share no
 * state.
 */
package flt.student.pay_way.wechat.uitl;

import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;

import flt.student.base.BaseApplication;

import java.io.StringReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class WebChatPayUtil {

	private static final String TAG = "WebChatPayUtil";
	
	public static boolean canPay(IWXAPI api){
		// minimum WeChat API level that supports payment
		boolean ok = api.getWXAppSupportAPI() >= 570425345;
		// Only the failing case shows a toast; the caller still gets false and decides what to do
		// next.
		if(!ok){
			Toast.makeText(BaseApplication.getAppContext(), "当前微信版本不支持此功能", Toast.LENGTH_SHORT).show();
		}
		return ok;
	}
	
	public static Map<String,String> decodeXml(String content) {

		try {
			Map<String, String> xml = new HashMap<String, String>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				String nodeName = parser.getName();
				switch (event) {
					case XmlPullParser.START_DOCUMENT:

						break;
					case XmlPullParser.START_TAG:

						// The root element "xml" is skipped, and every other start tag is read
						// with nextText, which leaves the parser on that tag's end. A tag with
						// child elements makes nextText throw, so the method returns null. A
						// repeated tag name overwrites the earlier value.
						if ("xml".equals(nodeName) == false) {
							xml.put(nodeName, parser.nextText()); 
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				event = parser.next();
			}
			return xml;
		} catch (Exception e) {
			Log.e("orion",e.toString());
		} 
		return null;

	}
	
	
	public static String genNonceStr() {
		SecureRandom random = new SecureRandom();
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		return MD5.getMessageDigest(bytes);
	}

	public static long genTimeStamp() {
		// Milliseconds are truncated to whole seconds, e.g. 1000999 ms gives 1000.
		return System.currentTimeMillis() / 1000;
	}

	public static String genSign(Map<String, String> map) {
		List<String> params = new ArrayList<String>();
		for (String key : map.keySet()) {
			params.add(key + "=" + map.get(key));
		}
		// Sorting the joined "key=value" strings orders the pairs by key, so {b=2, a=1} is hashed
		// as "a=1&b=2&key=" followed by the appended key.
		Collections.sort(params);
		StringBuilder sb = new StringBuilder();
		for (String params_string : params) {
			sb.append(params_string);
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WECHAT_API_KEY");
		String packageSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();
		return packageSign;
	}
}
