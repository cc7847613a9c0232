/*
 * Pairs a main-page Fragment with its bottom button id and add tag; all three are fixed at
 * construction, as there are no setters.
 */
package flt.student.model;

import android.support.v4.app.Fragment;

/**
 * 主页面的一个Fragment：resId 是对应底部按钮的 id，tag 是添加 Fragment 时用的 tag
 */
public class FragmentItem {
    private Fragment fragment;
    private int resId;
    private String tag;

    public FragmentItem(Fragment fragment, int resId, String tag) {
        this.fragment = fragment;
        this.resId = resId;
        this.tag = tag;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getResId() {
        return resId;
    }

    public String getTag() {
        return tag;
    }
}
