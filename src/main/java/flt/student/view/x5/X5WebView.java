package flt.student.view.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5内核 WebView used from layouts. JavaScript is on, because pages get local scripts injected
 * through "javascript:" urls.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        getSettings().setJavaScriptEnabled(true);
    }
}
