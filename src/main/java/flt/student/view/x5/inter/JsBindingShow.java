/*
 * Lets page JavaScript log an HTML string under the tag "HTML".
 */
package flt.student.view.x5.inter;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsBindingShow {

	@JavascriptInterface
	public void showSource(String html) {
		Log.i("HTML", html);
	}
}
