/*
 * Mutable holder for one ViewPager page, read by MyOrderPagerAdapter, which takes the tab text
 * from getTitle and the page from getFragment.
 */
package flt.student.model;

import android.support.v4.app.Fragment;

/**
 * ViewPager 的一页：标签标题和页面 Fragment
 */
public class ViewPagerItem {
    private String title;
    private Fragment fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
