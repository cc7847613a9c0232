/*
 * Shows the web page for a home-page banner in an X5 WebView, loading the address passed in the
 * launch intent under the URL key. Every link is kept inside the same view, and two asset scripts
 * are injected after each page finishes loading. Audio focus is requested when the activity pauses
 * and given up on resume and destroy. Back navigation walks the web history first and closes the
 * screen only when none is left; the base class handles closing the photo gallery before this
 * goBack is reached.
 */
package flt.student.home_page.controller;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import flt.student.R;
import flt.student.util.AssetUtil;
import flt.student.view.x5.X5WebView;

/**
 * X5内核 WebView <br/>
 *
 */
public class AdvertisementX5Activity extends AdvertisementX5BaseActivity {
    private static final String TAG = "AdvertisementX5Activity";
    /**
     * Intent extra key for the address to open; HomePageFragment puts the banner URL under it.
     */
    public static String URL = "url";
    private X5WebView webView;
    /**
     * Only logs focus changes and does not react to them.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG, "focusChange: " + focusChange);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, whose chain also binds the photo gallery views of the same
        // layout.
        initWebView();
    }

    /*** 初始化WebView组件 ***************************************************************************/
    private void initWebView() {
        webView = (X5WebView) findViewById(R.id.advertisement_x5);
        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps each link navigation in this WebView
            // instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Scripts are injected again after every finished page, since each new page starts
                // without them.
                addScript(view);
            }
        });

        //进行跳转操作，判断是否有传递URL参数过来
        if (getIntent().getStringExtra(URL) != null) {
            String url = getIntent().getStringExtra(URL);
            webView.loadUrl(url);
        }
    }

    /**
     * 添加本地Script
     */
    protected void addScript(WebView view) {
        // jQuery is injected first, so it is already in the page before script.js is run.
        String libSrc = AssetUtil.getTextFile(this, "jquery-2.1.1.min.js");
        view.loadUrl("javascript:" + libSrc);
        String scriptSrc = AssetUtil.getTextFile(this, "script.js");
        view.loadUrl("javascript:" + scriptSrc);
    }

    /**
     * 接受context context to retrieve system services. <br/>
     * 请求audio focus request audio focus. 音频焦点
     */
    private void requestAudioFocus() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // AUDIOFOCUS_GAIN_TRANSIENT on the music stream; the result is only logged, and nothing
        // else depends on whether it was granted.
        if (mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e(TAG, "audio focus been granted");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the activity is paused it holds transient audio focus, and onResume and onDestroy
        // hand it back.
        requestAudioFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        abandonAudioFocus();
    }

    @Override
    protected void onDestroy() {
        abandonAudioFocus();
        super.onDestroy();
    }

    private void abandonAudioFocus() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    @Override
    protected void goBack() {
        // Each back step goes to the previous page in the history; the activity finishes only when
        // the WebView cannot go back.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
