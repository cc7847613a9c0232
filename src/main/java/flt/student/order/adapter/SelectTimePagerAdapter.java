/*
 * Backs a pager of nine SelectClassTimePageFragment pages, all created up front in the
 * constructor. Each fragment gets its own page index plus the same teacher id, order length,
 * order, modify flag and selected items. getItem returns the stored instance instead of building a
 * new one.
 */
package flt.student.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import flt.student.model.common.OrderBean;
import flt.student.order.controller.SelectClassTimePageFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectTimePagerAdapter extends FragmentPagerAdapter {

    private String teacherId;

    private int orderLength;

    private List<SelectClassTimePageFragment> mFragmentList;

    private boolean isModify;

    private OrderBean order;

    private List<OrderBean.OrderItem> modifySelectedItemList;

    public SelectTimePagerAdapter(FragmentManager fm, String teacherId, int orderLength, OrderBean order, boolean isModify, List<OrderBean.OrderItem> selectedItemList) {
        super(fm);
        this.teacherId = teacherId;
        this.orderLength = orderLength;
        this.order = order;
        this.isModify = isModify;
        this.modifySelectedItemList = selectedItemList;
        initList();
        notifyDataSetChanged();
    }

    private void initList() {
        mFragmentList = new ArrayList<>();
        // Builds as many fragments as getCount reports, so the count and the list size stay equal.
        for (int i = 0; i < getCount(); i++) {
            SelectClassTimePageFragment selectClassTimePageFragment = SelectClassTimePageFragment.newInstance(orderLength, i, teacherId, order, isModify, modifySelectedItemList);
            mFragmentList.add(selectClassTimePageFragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * Returns the same instances that getItem hands out, so callers can reach each page's
     * fragment.
     */
    public List<SelectClassTimePageFragment> getFragmentList() {
        return mFragmentList;
    }

    @Override
    public int getCount() {
        return 9;
    }
}
