/*
 * Builds the home page header: a location and search bar, a P-class entry, an ad banner pager with
 * a dot indicator, and two filter tabs that each open a popup. initView binds everything and must
 * run before setBanner, setLocation or setOnPageScrollerTouchAction, which use the views it
 * assigns. User actions are forwarded to an IHomeHeaderViewListener, which may be set at any time
 * because each handler checks for it when the event fires. Each tab is a RadioButton that is
 * checked when its popup opens and unchecked from that popup's dismiss callback.
 */
package flt.student.home_page.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import flt.student.R;
import flt.student.home_page.adapter.BannerAdapter;
import flt.student.home_page.view.sku.FilterDistanceSkuView;
import flt.student.home_page.view.sku.FilterSkuView;
import flt.student.model.home_page.Banner;
import flt.student.model.home_page.FilterDistanceData;

import java.util.List;

/**
 * 首页 Header 试图控件类
 */
 public class HomePageHeaderView {

    private Context mContext;

    private IHomeHeaderViewListener mListener;

    protected CirclePageIndicator mViewPagerIndicator;
    private ViewPager vp;
    private BannerAdapter mAdapter;

    private TextView mAddressTv;
    private TextView mSearchTv;
    private RadioButton mFilterTv;
    private RadioButton mFilterDistenctTv;

    //popwindow
    private FilterSkuView mFilterPopView;
    private FilterDistanceSkuView mFilterDisPopView;

    public HomePageHeaderView(Context context){
        mContext = context;
    }

    public void initView(View view){
        initSearchTitle(view);
        initViewPage(view);
        initPopView(view);
        initFiltTab(view);
    }

    private void initPopView(View view) {
        //filter bar
        initFilterDistance(view);
        initFilterSku(view);
    }

    private void initFilterSku(View view) {
        mFilterPopView = new FilterSkuView(mContext);
        mFilterPopView.setOnFilterSkuViewListener(new FilterSkuView.IFilterSkuViewListener() {
            // Unchecking the tab on dismiss keeps its checked state in step with whether the popup
            // is open.
            @Override
            public void onDismiss() {
                mFilterTv.setChecked(false);
            }

            @Override
            public void onSelectItem(String gender, String speakChinese, String serverTarget) {
                if (mListener != null){
                    mListener.onFilter(gender,speakChinese,serverTarget);
                }
            }
        });
    }

    private void initFilterDistance(View view) {
        mFilterDisPopView = new FilterDistanceSkuView(mContext);
        mFilterDisPopView.setOnDistanceSkuViewListener(new FilterDistanceSkuView.IFilterDistanceSkuViewListener() {
            @Override
            public void onSelectFilterItem(FilterDistanceData data) {
                // The tab text becomes the chosen option's label before the sort parameters go to
                // the listener; the checked state is reset separately in onDismiss.
                mFilterDistenctTv.setText(data.getSelectString());
                if (mListener != null){
                    mListener.onSort(data.getFilterParams());
                }
            }

            @Override
            public void onDismiss() {
                mFilterDistenctTv.setChecked(false);
            }
        });
    }

    private void initFiltTab(View view) {
        FrameLayout filterDistance = (FrameLayout) view.findViewById(R.id.filter_distance_layout);
        mFilterDistenctTv = (RadioButton) view.findViewById(R.id.filter_distance);

        FrameLayout filter = (FrameLayout) view.findViewById(R.id.filter_layout);
        mFilterTv = (RadioButton) view.findViewById(R.id.filter);

        filterDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab is checked first so it shows as active while its popup is open; the
                // popup is anchored to the tapped frame.
                mFilterDistenctTv.setChecked(true);
                mFilterDisPopView.showPop(view);
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFilterTv.setChecked(true);
                mFilterPopView.showPop(view);
            }
        });
    }

    private void initViewPage(View view) {
        vp = (ViewPager) view.findViewById(R.id.banner);
        mAdapter = new BannerAdapter(mContext);
        vp.setAdapter(mAdapter);
        mViewPagerIndicator = (CirclePageIndicator) view.findViewById(R.id.viewpagerindicator);
        mViewPagerIndicator.setViewPager(vp);
        // A tap on a banner page goes to onEntryAdvertisement with that banner.
        mAdapter.setOnBannerListener(new BannerAdapter.IBannerListener(){
            @Override
            public void onClick(Banner banner) {
                if (mListener != null){
                    mListener.onEntryAdvertisement(banner);
                }
            }
        });
    }


    /**
     * Keeps the enclosing pull-to-refresh from taking over while the banner is dragged: any move
     * disables it and a lift or cancel enables it again, while a press changes nothing. Returning
     * false leaves each event to the ViewPager for normal paging. Needs initView first, since it
     * uses vp.
     */
    public void setOnPageScrollerTouchAction(final SwipeRefreshLayout swipLayout) {
        vp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        swipLayout.setEnabled(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Replaces the adapter's banner data; needs initView to have created the adapter.
     */
    public void setBanner(List<Banner> bannerList){
        mAdapter.setBanner(bannerList);
    }

    private void initSearchTitle(View view) {
        mAddressTv = (TextView) view.findViewById(R.id.address);
        mAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onEntrySelectLocation();
                }
            }
        });
        mSearchTv = (TextView) view.findViewById(R.id.search);
        mSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onEntrySearch();
                }
            }
        });
        // The P-class entry is bound by id only and not kept in a field.
        view.findViewById(R.id.p_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onEntryPClassTeacherList();
                }
            }
        });
    }


    public void setLocation(String location){
        mAddressTv.setText(location);
    }

    /**
     * Passing null silences all header events, since every handler checks the listener first.
     */
    public void setOnHomeHeaderListener(IHomeHeaderViewListener listener) {
        this.mListener = listener;
    }

    public interface IHomeHeaderViewListener{
        void onFilter(String gender, String speakChinese, String serverTarget);

        void onSort(String filterParams);

        void onEntrySelectLocation();

        void onEntrySearch();

        void onEntryPClassTeacherList();

        void onEntryAdvertisement(Banner banner);
    }
}
