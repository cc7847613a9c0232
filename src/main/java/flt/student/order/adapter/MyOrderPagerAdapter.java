/*
 * Builds the order pages from a list of ViewPagerItem.
 */
package flt.student.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import flt.student.model.ViewPagerItem;

import java.util.List;

/**
 * One page per item; the item's title is the tab text.
 */
public class MyOrderPagerAdapter extends FragmentPagerAdapter {

    private List<ViewPagerItem> mItems;

    public MyOrderPagerAdapter(FragmentManager fm, List<ViewPagerItem> items) {
        super(fm);
        // Keeps the caller's list itself, not a copy, so edits to it change the pages once
        // notifyDataSetChanged is called.
        mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when the manager has no fragment for that
        // position yet.
        return mItems.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItems.get(position).getTitle();
    }
}
