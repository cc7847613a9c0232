/*
 * Shows a full-screen image pager. It reads a start index and a list of image URLs from the
 * launching intent and hands the URLs to PhotoViewPageAdapter. A "current/total" indicator follows
 * the selected page.
 */
package flt.student.view.photoview;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import flt.student.R;

import java.util.ArrayList;

@Deprecated
public class PhotoViewPageActivity  extends FragmentActivity {
    public static final String INTNET_IMAGE_INDEX="image_index";
    public static final String INTENT_IMAGE_URLS="image_urls";
    private PhotoViewPager mPager;
    private TextView mIndicatorTv;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // A missing index extra defaults to the first image.
        int position = getIntent().getIntExtra(INTNET_IMAGE_INDEX,0);
        ArrayList<String> urls=getIntent().getStringArrayListExtra(INTENT_IMAGE_URLS);
        mPager = (PhotoViewPager) findViewById(R.id.img_pager);
        PhotoViewPageAdapter mAdapter = new PhotoViewPageAdapter(getSupportFragmentManager(),urls);
        mPager.setAdapter(mAdapter);

        mIndicatorTv=(TextView)findViewById(R.id.indicator);

        String text = "1/"+mPager.getAdapter().getCount();
        mIndicatorTv.setText(text);

        // The listener is registered before setCurrentItem, so jumping to a non-zero start
        // position replaces the initial "1/n" text.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // Pages are zero-based and the int addition runs before concatenation, so the
                // third of five images reads 3/5.
                String text = pos + 1+"/"+mPager.getAdapter().getCount();
                mIndicatorTv.setText(text);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mPager.setCurrentItem(position);
    }
}
