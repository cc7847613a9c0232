/*
 * Hosts one calendar month page inside an EventBus-driven schedule screen. Arguments give year,
 * month and an optional selected day, and the selected day falls back to today. onViewCreated
 * builds the grid adapter and the order data getter. onResume, refresh events and qualifying login
 * events then request orders spanning the grid's first to last cell. Results or failures update
 * the day tags and post events. Clicks post a SelectedDayEvent carrying that day's orders and a
 * page-scroll hint. Every page instance also subscribes to SelectedDayEvent, so a selection on any
 * page is mirrored on all registered pages.
 */
package flt.student.calender;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flt.student.R;
import flt.student.base.adapter.IRecyclerAdapterActionListener;
import flt.student.calender.model.CalenderPageDataGetter;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.common.OrderBean;
import flt.student.model.event.FailGetDateOrderRequestEvent;
import flt.student.model.event.FailRequestEvent;
import flt.student.model.login.event.LoginEvent;
import flt.student.model.schedule.CalenderDay;
import flt.student.model.schedule.DateOrdersBean;
import flt.student.model.schedule.event.RefreshCalanderDataEvent;
import flt.student.model.schedule.event.SelectedDayEvent;
import flt.student.schedule_page.controller.SchedulePageFragment;
import flt.student.util.ConstLoginRequestCode;
import flt.student.util.NumberUtil;
import flt.student.weight.layoutmanager.MaxGridLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalenderPageFragment extends Fragment {

    private static final String MONTH = "month";
    private static final String YEAR = "year";
    private static final String SELECTED_DAY="day";
    private int month;
    private int year;
    private CalenderDay mSelectedDay; // selected day
    private CalenderDay mRightNowDay;  // right now day
    private CalenderAdapter mAdapter;
    /**
     * Last request outcome, kept so a later day click can attach the failure to its event. The
     * success path resets statusCode to -1.
     */
    private String errorMsg;
    private int statusCode;
    private boolean isFailRequest;
    /**
     * Orders from the most recent successful request, or null before one arrives. getDateOrders
     * searches it.
     */
    private List<DateOrdersBean> mDataOrders;// date order of the page
    private CalenderPageDataGetter mDataGetter;

    /**
     * selectedDay may be null, in which case onCreate falls back to today.
     */
    public static CalenderPageFragment newInstance(int year, int month, CalenderDay selectedDay) {
        CalenderPageFragment fragment = new CalenderPageFragment();
        Bundle args = new Bundle();
        args.putInt(MONTH, month);
        args.putInt(YEAR, year);
        args.putSerializable(SELECTED_DAY, selectedDay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
        	// The current year and month are used only when the argument keys are missing. All
        	// fields here are filled only when arguments exist.
        	Calendar instance=CalenderUtil.getInstance(new Date());
        	int defYear=CalenderUtil.getYear(instance);
        	int defMonth=CalenderUtil.getMonth(instance);
            month = getArguments().getInt(MONTH,defMonth);
            year = getArguments().getInt(YEAR,defYear);
            mSelectedDay = (CalenderDay)getArguments().getSerializable(SELECTED_DAY);
            initRightNowDay();
            checkSelectedDay();
        }
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    }

    /**
     * Built fresh from the current date on each onCreate. The adapter uses it to grey past days.
     */
    private void initRightNowDay() {
        mRightNowDay = new CalenderDay();
        Calendar instance = CalenderUtil.getInstance(new Date());
        mRightNowDay.setDay(CalenderUtil.getDay(instance));
        mRightNowDay.setMonth(CalenderUtil.getMonth(instance));
        mRightNowDay.setYear(CalenderUtil.getYear(instance));

    }

    private void checkSelectedDay() {
        if(mSelectedDay==null){
            mSelectedDay = mRightNowDay;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calender_page, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	initView(view);
    	// The adapter has to exist before the data getter's callbacks run, because both callbacks
    	// read mAdapter.getSelectedDay().
    	initDataGetter();
    }

    private void initDataGetter() {
        mDataGetter=new CalenderPageDataGetter(getActivity());
        mDataGetter.setOnDataGetterListener(new CalenderPageDataGetter.OnCalenderDataGetterListener() {
            @Override
            public void onSuccGetList(List<DateOrdersBean> data) {
                isFailRequest=false;
                errorMsg="";
                statusCode=-1;
                mDataOrders=data;
                log("getDateOrder");
                CalenderDay calenderDay = mAdapter.getSelectedDay();
                if(calenderDay.getYear()==year&&calenderDay.getMonth()==month){
                    log("post selectDay event");
                    EventBus.getDefault().post(getEvent(calenderDay));
                }
                mAdapter.setOrderBeanList(data);

            }

            @Override
            public void onFailRequest(String msg, int code) {
                isFailRequest=true;
                errorMsg=msg;
                statusCode=code;
                CalenderDay calenderDay = mAdapter.getSelectedDay();
                boolean isSelectedDay=calenderDay.getYear()==year&&calenderDay.getMonth()==month;
                postFailEvent(isSelectedDay);
                mAdapter.setOrderBeanList(null);

            }
        });
    }
    /**
     * Requests orders each time the page resumes, so tags reflect changes made while it was
     * hidden.
     */
    @Override
    public void onResume() {
    	super.onResume();

        Log.i("TAG","CALENDER ONRESUME");
        getRequestData();
    }

    private void log(String msg){
        if(month==5){
            Log.i("LOG",msg);
        }
    }

    /**
     * post fail event
     * @param isSelectedDay whether the selected day lies in this page's month
     */
    private void postFailEvent(boolean isSelectedDay) {
        FailGetDateOrderRequestEvent event=new FailGetDateOrderRequestEvent();
        event.setErrorMsg(errorMsg);
        event.setStatusCode(statusCode);
        event.setSelectedDay(isSelectedDay);
        EventBus.getDefault().post(event);
    }

    /**
     * use the start date and end date of the page to get order of every day of the page
     */
    private void getRequestData() {
        // Refresh and login events can arrive before onViewCreated has built these; onResume loads later.
        if (mAdapter == null || mDataGetter == null) return;
    	List<CalenderDay> calenderDay = mAdapter.getCalenderDay();
        CalenderDay startCalenderDay=calenderDay.get(0);
        CalenderDay endCalenderDay=calenderDay.get(calenderDay.size()-1);
        // Dates are written as year-MM-dd with the stored month plus one, e.g. a stored month 4
        // and day 7 become "-05-07". The range covers every grid cell, including
        // neighbouring-month days.
        String startDate = startCalenderDay.getYear()+"-"+NumberUtil.formatTimeForTwo(startCalenderDay.getMonth()+1)+"-"+
                NumberUtil.formatTimeForTwo(startCalenderDay.getDay());
        String endDate = endCalenderDay.getYear()+"-"+NumberUtil.formatTimeForTwo(endCalenderDay.getMonth()+1)+"-"+
                NumberUtil.formatTimeForTwo(endCalenderDay.getDay());
        mDataGetter.requestMonthOrders(startDate,endDate);
	}

    private void initView(View view) {
    	RecyclerView rv=(RecyclerView)view.findViewById(R.id.calender_page);
        rv.setLayoutManager(new MaxGridLayoutManager(getActivity(),7));
        mAdapter=new CalenderAdapter(getActivity());
        rv.setAdapter(mAdapter);
        // The adapter is loaded before any request, so getRequestData can read its first and last
        // cells.
        mAdapter.setYearMonth(year,month,mSelectedDay,mRightNowDay);
        mAdapter.setOnAdapterItemListener(new IRecyclerAdapterActionListener() {
            @Override
            public void onItemClick(int position) {
                calenderItemClick(position);
            }
        });
    }

    /**
     * adapter item click listener
     * @param position
     */
    private void calenderItemClick(int position) {
        CalenderDay day = mAdapter.getItemByPosition(position);
        SelectedDayEvent event = getEvent(day);
        if(isFailRequest){// if the request failed, attach a fail event addressed to SchedulePageFragment
            FailRequestEvent fail=new FailRequestEvent();
            fail.setStatusCode(statusCode);
            fail.setErrorMsg(errorMsg);
            fail.setClassName(SchedulePageFragment.class.getSimpleName());
            event.setFailEvent(fail);
        }
        EventBus.getDefault().post(event);//post the selectedDayEvent
    }

    /**
     * set the detail of the event
     * @param day
     * @return
     */
    private SelectedDayEvent getEvent(CalenderDay day) {
        SelectedDayEvent selectedDayEvent = new SelectedDayEvent();
        selectedDayEvent.setDay(day);
        setEventScrolType(selectedDayEvent,day);
        List<OrderBean> dateOrders = getDateOrders(day);
        selectedDayEvent.setOrderList(dateOrders);
        return selectedDayEvent;
    }

    /**
     * get date orders by day
     * @param day
     * @return
     */
    private List<OrderBean> getDateOrders(CalenderDay day) {
        // Returns null when there is no data or no bean for the day. It returns an empty list when
        // the bean exists but has no orders. The first matching bean wins.
        List<OrderBean> list=null;
        if(mDataOrders!=null&&mDataOrders.size()!=0){
            for(DateOrdersBean bean:mDataOrders){
                if(bean.getYear()==day.getYear()&&bean.getMonth()==day.getMonth()
                        &&bean.getDay()==day.getDay()){
                    list=new ArrayList<>();
                    if(bean.getOrderList()!=null){
                        list.addAll(bean.getOrderList());
                    }
                    break;
                }
            }
        }
        return list;
    }

    /**
     * set scroll type flag, for example:
     * PageFragmentN's selectedDay month is later than pageN, it should tell to scroll to nextPage, and vice versa
     * @param day
     * @param event
     */
    private void setEventScrolType(SelectedDayEvent event, CalenderDay day) {
        // Year decides before month. A day in an earlier year is LAST_PAGE whatever its month. In
        // the same year, month 4 against page month 3 gives NEXT_PAGE, and an equal month gives
        // NOT_SCROLL.
        if(day.getYear()<year){
            event.setScrolType(SelectedDayEvent.ScrolType.LAST_PAGE);
        } else if(day.getYear()>year){
            event.setScrolType(SelectedDayEvent.ScrolType.NEXT_PAGE);
        }else if(day.getMonth()<month){
            event.setScrolType(SelectedDayEvent.ScrolType.LAST_PAGE);
        } else if(day.getMonth()>month){
            event.setScrolType(SelectedDayEvent.ScrolType.NEXT_PAGE);
        }else{
            event.setScrolType(SelectedDayEvent.ScrolType.NOT_SCROLL);
        }
    }

    @Subscribe
    public void onBusEvent(SelectedDayEvent event) {
        Log.i("TAG", "SelectedDayEvent:");
        if (mAdapter != null)
            mAdapter.setSelectedDay(event.getDay());
    }

    @Subscribe
    public void onBusEvent(RefreshCalanderDataEvent evevt) {
        getRequestData();
    }

    @Subscribe
    public void onBusEvent(LoginEvent evevt) {
        // Reloads only for a successful login made with the common request code; other logins and
        // logouts are ignored.
        if(evevt.isLogin()&&evevt.getRequestCode()==ConstLoginRequestCode.CODE_COMMON){
            getRequestData();
        }
    }

}
