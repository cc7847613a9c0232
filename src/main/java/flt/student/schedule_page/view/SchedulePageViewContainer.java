/*
 * Drives the schedule screen: a month calendar ViewPager in the header, a year-month label that
 * opens a wheel picker, a label for the selected day, and a swipe-refresh list of that day's
 * orders. onViewCreated wires the header, then hands the list to RefreshLoadViewHelper, which
 * receives its views and adapter through the OnRefreshViewListener methods implemented here.
 * Refreshes and retries are not fetched here; they are posted as RefreshCalanderDataEvent on
 * EventBus, and results come back through setDayOrder or failRequest. The year and month fields
 * follow the calendar page shown and preselect the wheel.
 */
package flt.student.schedule_page.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import flt.httplib.Util.HttpStatusCodeUtil;
import flt.student.R;
import flt.student.base.BaseActivity;
import flt.student.base.adapter.loading.AnimatorLoadingAdapter;
import flt.student.base.model_view.BaseFragmentViewContainer;
import flt.student.base.refresh_list.RefreshLoadViewHelper;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.schedule.CalenderDay;
import flt.student.model.schedule.event.RefreshCalanderDataEvent;
import flt.student.model.schedule.event.SelectedDayEvent;
import flt.student.schedule_page.adapter.CalenderPageAdapter;
import flt.student.schedule_page.adapter.ScheduleListAdapter;
import flt.student.schedule_page.util.YearRangeUtil;
import flt.student.util.ConstEmptyCode;
import flt.wheel.wheel_pop.YearMonthWheel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SchedulePageViewContainer extends BaseFragmentViewContainer<SchedulePageViewContainer.IScheduleViewListener>
        implements RefreshLoadViewHelper.OnRefreshViewListener{

    /** 选择日期*/
    private TextView mSelectDateTv;

    private TextView mRightDayTv;

    private SwipeRefreshLayout mReFreshView;

    /** 月份和年份选择器*/
    private YearMonthWheel mDateWheel;

    private ViewPager mViewPager;

    /** view*/
    private View view;

    private ScheduleListAdapter mAdapter;

    private RefreshLoadViewHelper<OrderBean> mRefreshHelper;

    private CalenderPageAdapter mCalenderAdapter;

    /** appbar*/
    private AppBarLayout appbar;

    private static final int DEF_EMPTYVIEW_HEIGHT = 350;

    /**
     * Year and 1-based month of the calendar page currently shown. They are updated on every page
     * change and passed to the wheel as its initial selection.
     */
    private int year;
    private int month;

    public SchedulePageViewContainer(Context mContext) {
        super(mContext);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        initView(view);
    }

    /**
     * initHeader must run before the touch listener is attached, because it is what finds
     * mViewPager.
     */
    private void initView(View view) {
        initWheel();
        initHeader(view);
        initRefreshHelper();
        // Disables pull-to-refresh while a finger drags the calendar horizontally, so a month
        // swipe is not taken as a refresh, and enables it again on up or cancel. mReFreshView is
        // only assigned in getSwipLayout, which must have run before the first touch.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mReFreshView.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mReFreshView.setEnabled(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still scrolls.
                return false;
            }
        });
    }

    private void initAppbar(View view) {
        Log.i("OFFSET", "init appbar");
        appbar = (AppBarLayout) view.findViewById(R.id.schedule_appbar);
    }

    private void initRefreshHelper() {
        mRefreshHelper = new RefreshLoadViewHelper<>();
        mRefreshHelper.setOnRefreshViewListener(this);
        mRefreshHelper.initView();
    }

    private void initWheel() {
        mDateWheel = new YearMonthWheel(mContext);
    }

    private void initHeader(View view) {
        initSelectDateTv(view);
        initCalenderView(view);
    }

    private void initSelectDateTv(View view) {
        mSelectDateTv= (TextView) view.findViewById(R.id.time);
        mSelectDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDateWheel.showWheelPop(view,YearRangeUtil.getYearArray(), new YearMonthWheel.OnSelectDateListener() {
                    @Override
                    public void onSelect(int year, int month) {
                        Calendar right = CalenderUtil.getInstance(new Date());
                        // The wheel gives a 1-based month, while CalenderUtil works with 0-based
                        // months, hence month-1.
                        Calendar instance = CalenderUtil.getInstance(year,month-1);
                        int monMin = CalenderUtil.getMonth(instance) - CalenderUtil.getMonth(right);
                        int yeMin = (CalenderUtil.getYear(instance)-CalenderUtil.getYear(right))*12;
                        // The target page is the month offset from today, so page 0 is treated as
                        // the current month. For example, if today is month index 10 of year Y and
                        // the pick is year Y+1, month 2 (index 1), then monMin = 1-10 = -9, yeMin
                        // = 12, and posi = 3. ViewPager clamps a negative offset to the first
                        // page.
                        int posi = monMin + yeMin;
                        mViewPager.setCurrentItem(posi,true);

                    }
                },year,month);
            }
        });

        mRightDayTv = (TextView) view.findViewById(R.id.date);
        setDefaultDay();
    }

    private void setDefaultDay() {
        Calendar instance = CalenderUtil.getInstance(new Date());
        // Calendar months are 0-based, so one is added for display.
        int month = CalenderUtil.getMonth(instance) + 1;
        int day = CalenderUtil.getDay(instance);
        // The day of week is shifted down by one to index the week string array from 0.
        int dayOfWeek = CalenderUtil.getDayOfWeek(instance) - 1;
        String[] weekArray = mContext.getResources().getStringArray(R.array.week);
        String dw = weekArray[dayOfWeek];
        mRightDayTv.setText(mContext.getString(R.string._month_day_week,month,day,dw));
    }

    private void initCalenderView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.view_page);
        DisplayMetrics metrics=new DisplayMetrics();
        ((BaseActivity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sizes the pager to six sevenths of the screen width. For example, 1080 px wide gives
        // 6480/7 = 925 px after integer division.
        int height = (metrics.widthPixels * 6 )/7;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
        mViewPager.setLayoutParams(params);
        mCalenderAdapter = new CalenderPageAdapter(((BaseActivity) mContext).getSupportFragmentManager());
        mViewPager.setAdapter(mCalenderAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps year and month in step with the visible page, converting the adapter's
                // 0-based month to 1-based, so the label and the wheel's preselection match.
                year =mCalenderAdapter.getYearByPosition(position);
                month = mCalenderAdapter.getMonthByPosition(position)+1;
                mSelectDateTv.setText(mContext.getString(R.string._year_month,year,month));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page-change listener does not fire for the page shown at start, so the label is set
        // here from page 0.
        year = mCalenderAdapter.getYearByPosition(0);
        month = mCalenderAdapter.getMonthByPosition(0)+1;
        mSelectDateTv.setText(mContext.getString(R.string._year_month,year,month));
    }

    /**
     * Moves one month back or forward with animation. It stays put at either end of the adapter
     * and ignores any other scroll type.
     */
    public void scrollPage(SelectedDayEvent.ScrolType type) {
        int position = mViewPager.getCurrentItem();
        if (type == SelectedDayEvent.ScrolType.LAST_PAGE && position > 0 )
            mViewPager.setCurrentItem(position-1,true);
        else if (type == SelectedDayEvent.ScrolType.NEXT_PAGE && position < (mCalenderAdapter.getCount()-1))
            mViewPager.setCurrentItem(position+1,true);
    }

    /**
     * Highlights the day in the calendar pages and updates the right-hand day label.
     */
    public void setSelectedDay(CalenderDay day){
        mCalenderAdapter.setSelectedCalenderDay(day);
        setRightDayTv(day);
    }

    private void setRightDayTv(CalenderDay day) {
        // CalenderDay's month is used as 0-based here, both in Calendar.set and in the +1 for
        // display.
        Calendar instance = CalenderUtil.getInstance();
        instance.set(day.getYear(),day.getMonth(),day.getDay());
        int dayOfWeek = CalenderUtil.getDayOfWeek(instance) - 1;
        String[] weekArray = mContext.getResources().getStringArray(R.array.week);
        String dw = weekArray[dayOfWeek];
        mRightDayTv.setText(mContext.getString(R.string._month_day_week,day.getMonth()+1,day.getDay(),dw));
    }

    /**
     * Needs mAdapter, which only getAnimatorAdapter creates. A null or empty list shows the
     * empty-content view and ends the refresh with zero items; otherwise the helper receives the
     * list.
     */
    public void setDayOrder(List<OrderBean> list) {
        if (list == null || list.size() == 0){
            // 1000: 无数据
            mAdapter.setEmptyView(ConstEmptyCode.EMPTY_CODE_CONTENT);
            mRefreshHelper.successRefresh(0);
        }else
            mRefreshHelper.setList(list);
    }

    /**
     * The error code picks which empty view is shown, and failAction ends the pending refresh.
     */
    public void failRequest(String msg,int code){
        mAdapter.setEmptyView(code);
        mRefreshHelper.failAction();
    }

    /**
     * mReFreshView is null until getSwipLayout has run, hence the check.
     */
    public void hideRefreshView(){
        if (mReFreshView!=null && mReFreshView.isRefreshing())
            mReFreshView.setRefreshing(false);
    }

    /**
     * The new data arrives later through setDayOrder or failRequest, once the event has been
     * handled elsewhere.
     */
    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new RefreshCalanderDataEvent());
    }

    /**
     * Left empty because canLoad returns false, so paging is off.
     */
    @Override
    public void onLoad(int page) {
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) view.findViewById(R.id.schedule_list);
    }

    /**
     * Creates a new adapter on every call and replaces mAdapter, which setDayOrder, failRequest
     * and the click handlers use. A tapped row is forwarded to the listener as its OrderBean when
     * a listener is set.
     */
    @Override
    public AnimatorLoadingAdapter getAnimatorAdapter() {
        mAdapter = new ScheduleListAdapter(mContext);
        mAdapter.setOnItemClickListener(new ScheduleListAdapter.OnListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OrderBean order = mAdapter.getPositionItem(position);
                if (listener!= null)
                    listener.entryOrderDetail(order);
            }

            @Override
            public void onClickEmptyView(int statusCode) {
                emptyViewClickListener(statusCode);
            }
        });
        return mAdapter;
    }

    // 1000: 无数据, 不处理; 401: 未登录, 进入登录; 其他: 重新请求
    private void emptyViewClickListener(int statusCode) {
        if (ConstEmptyCode.EMPTY_CODE_CONTENT == statusCode){}
        else if (statusCode == HttpStatusCodeUtil.TokenInvaid){
           if (listener !=null)
               listener.entryLogin();
        }else
            EventBus.getDefault().post(new RefreshCalanderDataEvent());
    }

    /**
     * Stores the layout so the pager's touch listener and hideRefreshView can enable it, disable
     * it or stop it.
     */
    @Override
    public SwipeRefreshLayout getSwipLayout() {
        mReFreshView = (SwipeRefreshLayout) view.findViewById(R.id.swip_layout);
        return mReFreshView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public AppBarLayout getAppbarLayout() {
        appbar = (AppBarLayout) view.findViewById(R.id.schedule_appbar);
        return appbar;
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean canLoad() {
        return false;
    }

    /**
     * entryOrderDetail is called when a list row is tapped. entryLogin is called when an empty
     * view carrying the token-invalid code is tapped.
     */
    public interface IScheduleViewListener{
        /**
         * 进入订单详情页面
         */
        void entryOrderDetail(OrderBean order);

        /**
         * 进入登录
         */
        void entryLogin();
    }

}
