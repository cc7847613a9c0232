/*
 * Base screen for the advertisement activities, adding a full-screen image gallery above the page
 * in the shared activity_advertisement_x5 layout. openGallery fills the pager's list, switches to
 * landscape, hides the title and shows the gallery container. Back presses and the title back
 * button both go to backButtonClick, which closes an open gallery, restoring the title and
 * portrait orientation, before handing off to the subclass's goBack. No view container or data
 * getter is attached.
 */
package flt.student.home_page.controller;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import flt.student.R;
import flt.student.base.TitleActivity;
import flt.student.base.inter.IAttachActivityContainer;
import flt.student.base.model_view.BaseDataGetter;
import flt.student.view.photoview.PhotoViewPageAdapter;
import flt.student.view.photoview.PhotoViewPager;

import java.util.ArrayList;

public abstract class AdvertisementX5BaseActivity extends TitleActivity {

    /**
     * Adapter and list are created once in bindPhotoView; openGallery refills this same list
     * object and notifies the adapter rather than replacing either.
     */
    private PhotoViewPageAdapter mAdapter;
    private ArrayList<String> mList;
    private TextView mIndicatorTv;
    /**
     * Its visibility is the only record of whether the gallery is open, and backButtonClick reads
     * it.
     */
    private View mContiner;
    private PhotoViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindPhotoView();
    }

    /* 绑定图片浏览View */
    private void bindPhotoView() {
        mList = new ArrayList<String>();
        mContiner = findViewById(R.id.photoview_continer);
        mPager = (PhotoViewPager) findViewById(R.id.img_pager_a);
        mIndicatorTv = (TextView) findViewById(R.id.indicator_a);
        mAdapter = new PhotoViewPageAdapter(getSupportFragmentManager(), mList);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // Indicator is 1-based: selecting position 0 of 3 images shows "1/3".
                String text = (pos + 1) + "/" + mPager.getAdapter().getCount();
                mIndicatorTv.setText(text);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * pos is a 0-based index into imgs; for pos 2 of 4 images the pager jumps to the third image
     * and shows "3/4".
     */
    protected void openGallery(int pos, ArrayList<String> imgs) {
        mContiner.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        hideTitle();

        mList.clear();
        mList.addAll(imgs);
        // Notifying before setCurrentItem lets the pager see the new count, so pos is not clamped
        // to the old list size.
        mAdapter.notifyDataSetChanged();

        mPager.setCurrentItem(pos);
        // Set here directly as well, because the page listener only updates the indicator when the
        // selected page changes.
        String text = (mPager.getCurrentItem() + 1) + "/" + mPager.getAdapter().getCount();
        mIndicatorTv.setText(text);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish so an open gallery is closed first.
        backButtonClick();
    }

    @Override
    public IAttachActivityContainer addViewContainer() {
        return null;
    }

    @Override
    public BaseDataGetter attachDataGetter() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_advertisement_x5;
    }

    @Override
    protected void setTitleContent() {
        setMidTitle(getString(R.string.details));
    }

    @Override
    protected void titleBackAction() {
        backButtonClick();
    }

    protected void backButtonClick() {
        // An open gallery takes priority: the first back closes it, and only a later back reaches
        // goBack.
        if (mContiner.getVisibility() == View.VISIBLE) {
            mContiner.setVisibility(View.GONE);
            showTitle();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            goBack();
        }
    }

    /**
     * Called when no gallery is open; subclasses decide whether to navigate back or finish.
     */
    protected abstract void goBack();

}
