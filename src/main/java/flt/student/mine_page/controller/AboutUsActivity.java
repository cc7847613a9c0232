/*
 * A static about page: a TitleActivity that supplies a layout, a view container and a title, but
 * no data getter. The static launch method starts it from a given activity.
 */
package flt.student.mine_page.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.mine_page.view.view_container.AboutUsViewContainer;

public class AboutUsActivity extends TitleActivity {

    public static void launch(Activity activity){
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        AboutUsViewContainer viewContainer = new AboutUsViewContainer(this);
        return viewContainer;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        // Returns null, so no data getter is used by this screen.
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void setTitleContent() {
        // The title is the only text set by this class.
        setMidTitle(getString(R.string.about_us));
    }
}
