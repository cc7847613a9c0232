// Stand-in for the X5 browser engine's (Tencent smtt) WebViewClient: the same callbacks as
// android.webkit.WebViewClient, given the smtt WebView. WebView.setWebViewClient hands them on.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /**
     * true when the client handled the url itself; false lets the WebView load it.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
