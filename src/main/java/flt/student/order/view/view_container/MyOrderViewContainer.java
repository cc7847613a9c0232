/*
 * Builds the tabbed order list. Four pages, one OrderListFragment each for All, ToPay, ToClass and
 * Finish, are gathered with string-resource titles into mViewPagerItems. They are then handed to a
 * MyOrderPagerAdapter on the activity's support FragmentManager and linked to a fixed-mode
 * TabLayout. The starting tab comes from the OrderMenuEnum passed to the constructor. initPageItem
 * must run before initView, because the adapter is built from the page list.
 */
package flt.student.order.view.view_container;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Window;

import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.model_view.BaseActivityViewContainer;
import flt.student.model.ViewPagerItem;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.adapter.MyOrderPagerAdapter;
import flt.student.order.controller.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderViewContainer extends BaseActivityViewContainer {
    private ViewPager mViewPager;
    private MyOrderPagerAdapter mViewPagerAdapter;
    private List<ViewPagerItem> mViewPagerItems;
    private OrderMenuEnum mOrderStatus;

    public MyOrderViewContainer(Context context, OrderMenuEnum orderStatus) {
        super(context);
        // Used only during onCreate to choose the starting page.
        mOrderStatus = orderStatus;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Window view) {
        super.onCreate(savedInstanceState, view);
        initPageItem();
        initView(view);
    }

    private void initPageItem() {
        mViewPagerItems = new ArrayList<>();
        // The order of these calls sets the page indices: All 0, ToPay 1, ToClass 2, Finish 3.
        addFragment(mContext.getString(R.string.all_order), OrderListFragment.newInstance(OrderMenuEnum.All));
        addFragment(mContext.getString(R.string.to_pay), OrderListFragment.newInstance(OrderMenuEnum.ToPay));
        addFragment(mContext.getString(R.string.to_have_class), OrderListFragment.newInstance(OrderMenuEnum.ToClass));
        addFragment(mContext.getString(R.string.had_finish), OrderListFragment.newInstance(OrderMenuEnum.Finish));

    }

    private void addFragment(String title, Fragment fragment) {
        ViewPagerItem all = new ViewPagerItem();
        all.setTitle(title);
        all.setFragment(fragment);
        mViewPagerItems.add(all);
    }

    private void initView(Window view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // mContext is cast to BaseActivity to reach its support FragmentManager, so the container
        // must be created with such an activity as its context.
        mViewPagerAdapter = new MyOrderPagerAdapter(((BaseActivity) mContext).getSupportFragmentManager(), mViewPagerItems);
        mViewPager.setAdapter(mViewPagerAdapter);

        showTabs(mViewPager, view);
        // getPosition must match the page indices above for the requested tab to open first.
        selectPage(mOrderStatus.getPosition());
    }

    /**
     * Public so the host can switch tabs later; ViewPager clamps a position outside 0–3 to the
     * nearest valid page.
     */
    public void selectPage(int position) {
        mViewPager.setCurrentItem(position);
    }

    private void showTabs(ViewPager viewPager, Window view) {
        TabLayout mTabLayout;
        mTabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        // MODE_FIXED spreads all four tabs across the width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);

    }
}
