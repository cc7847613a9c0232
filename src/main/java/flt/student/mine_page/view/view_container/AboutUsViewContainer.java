/*
 * Sets up the about-us screen. After the base container's creation step runs, it looks up the
 * WebView with id about_us in the activity window.
 */
package flt.student.mine_page.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.webkit.WebView;

import flt.student.R;
import flt.student.base.model_view.BaseActivityViewContainer;

public class AboutUsViewContainer extends BaseActivityViewContainer {
    public AboutUsViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initView(view);
    }

    private void initView(Window view) {
        // The cast assumes that the about_us view in the layout is a WebView.
        WebView webView = (WebView) view.findViewById(R.id.about_us);
    }
}
