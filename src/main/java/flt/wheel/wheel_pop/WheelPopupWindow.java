/*
 * Shows wheel pickers inside a full-screen PopupWindow in three forms: one list of strings, a
 * province-and-city pair loaded through LocationService, and a year, month, day, hour and minute
 * set. Each public show method builds adapters and passes them to a private builder. The builder
 * inflates a layout, wires the wheels and the cancel and confirm buttons, then calls initPopup to
 * display it. Wheels and adapters are kept in fields so that change listeners and confirm handlers
 * read the latest ones. Every show replaces mPopup, so hideWheelPopup closes only the most recent
 * popup.
 */
package flt.wheel.wheel_pop;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import flt.wheel.AbstractWheel;
import flt.wheel.CommonWheelAdapter;
import flt.wheel.OnWheelChangedListener;
import flt.wheel.R;
import flt.wheel.WheelVerticalView;
import flt.wheel.adapter.CityWheelAdapter;
import flt.wheel.adapter.ProvinceWheelAdapter;
import flt.wheel.locationdb.service.LocationService;
import flt.wheel.locationdb.table.City;
import flt.wheel.locationdb.table.Province;
import flt.wheel.util.TimeUtils;

import java.util.List;

/**
 * 在PopupWindow中展示滚轮选择器
 */
public class WheelPopupWindow {
    /**
     * Used to inflate layouts, build adapters and read string arrays; every builder depends on it.
     */
    private Context mContext;
    private WheelVerticalView mYearWV;
    /**
     * Holds only the popup created by the last initPopup call.
     */
    private android.widget.PopupWindow mPopup;
    /**
     * Set in showTimeWheelPopup, except mDayAdapter, which produceDayWV rebuilds whenever the year
     * or month changes so its length follows that month.
     */
    private CommonWheelAdapter mYearAdapter, mMonthAdapter, mDayAdapter,
            mHourAdapter, mMinAdapter;
    private WheelVerticalView mMonthMV, mDayMV, mHourMV, mMinuteMV;
    private ProvinceWheelAdapter mProvinceAdapter;//省的数据渲染
    /**
     * Replaced by getCityByProvince on each province change, so it matches the list shown in
     * mCityMV.
     */
    private CityWheelAdapter mCityAdapter;
    private WheelVerticalView mProvinceMV, mCityMV;

    //构造
    public WheelPopupWindow(Context context) {
        mContext = context;
    }

    //弹起只显示一个wheel，没有时间
    public void showWheelPopup(View parent, String[] strResId, OnConfirmListener confirmListener, String item){

        // The adapter and the position search use the same array, so the index found matches the
        // wheel's rows.
        CommonWheelAdapter adapter =new CommonWheelAdapter(mContext, strResId);
        // Is -1 when item is empty or absent; popupContent then leaves the wheel on its default
        // row.
        int position = getArrayPosition(strResId, item);
        popupContent(parent,confirmListener,adapter,position);
    }



    //弹起只显示一个wheel，没有时间
    public void showWheelPopup(View parent, int strResId, final OnConfirmListener confirmListener, String item) {
        CommonWheelAdapter adapter =new CommonWheelAdapter(mContext, strResId);
       // The resource array is read again here only to find the initial position; the adapter is
       // built from the same id.
       int position = getArrayPosition(mContext.getResources().getStringArray(strResId),item);
       popupContent(parent,confirmListener,adapter,position);
    }

    /**
     * 获取position
     * @param strResId 列表
     * @param item   目标item
     */
    private int getArrayPosition(String[] strResId, String item) {
        // Returns -1 both for a missing list and for an empty target, so callers treat "no match"
        // and "nothing asked" alike.
        if(strResId==null||strResId.length==0|| TextUtils.isEmpty(item)){
            return -1;
        }
        for(int i=0;i<strResId.length;i++){
            // The first exact match wins, so with duplicates the earlier index is returned.
            // Example: {"a","b","a"} searched for "a" gives 0.
            if(strResId[i].equals(item)){
                return i;
            }
        }
        return -1;
    }

    /**
     * 地域选择弹层
     */
    public void showNationPlaceWheelPop(View parent, final OnSelectNationPlaceListener istener
            ,String province,String city){
        // Provinces are loaded each time the popup opens, and their order decides the indices used
        // below.
        List<Province> provinceList = LocationService.getInstance(mContext).getAllProvince();
        // Matched by province name, not id; -1 leaves the province wheel on its default row.
        int provincePosition = getSelectProvincePosition(province, provinceList);
        produceLocationContent(parent,istener,city,provincePosition,provinceList);
    }


    /**
     * 返回对应的 地区在列表中的位置 没有则显示-1
     */
    private int getSelectProvincePosition(String province, List<Province> provinceList) {
        if(provinceList==null || provinceList.size()==0 || TextUtils.isEmpty(province)){
            return -1;
        }
        for(int i=0;i<provinceList.size();i++){
            if(province.equals(provinceList.get(i).getProvinceName())){
                return i;
            }
        }
        return -1;
    }

    /**
     * 地区选择器内容渲染
     */
    private void produceLocationContent(View parent, final OnSelectNationPlaceListener istener,final String city, int provincePosition, List<Province> provinceList) {
        //布局转换
        View contentView = View.inflate(mContext, R.layout.view_wheel_nation_place_layout, null);
        //省分 数据渲染
        mProvinceMV = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter_province);
        mProvinceAdapter = new ProvinceWheelAdapter(mContext, provinceList);
        mProvinceMV.setViewAdapter(mProvinceAdapter);
        // Each province change rebuilds the city list and tries the city name passed in against
        // the new province's cities, falling back to the first city.
        mProvinceMV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                getCityByProvince(city);
            }
        });
        mProvinceMV.setCyclic(true);
        //城市 数据渲染
       mCityMV = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter_city);
        //动态城市的获得
        getCityByProvince(city);
        //默认选择中 当前省分
        if(-1!=provincePosition&&provincePosition<mProvinceAdapter.getItemsCount()){
            // Selecting the province after the listener is attached makes the listener rebuild the
            // cities for it; mCityMV must already be found, as it is above.
            mProvinceMV.setCurrentItem(provincePosition);//这个在监听后面才执行
        }

        //取消
        Button calcel = (Button) contentView.findViewById(R.id.cancel);
        calcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses; no callback is made.
                hideWheelPopup();
            }
        });

        //确定
        Button confirm = (Button) contentView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismissing does not clear the wheel fields, so the current items can still be
                // read after it.
                hideWheelPopup();
                String province = mProvinceAdapter.getProvince(mProvinceMV.getCurrentItem()).getProvinceName();
                // mCityAdapter is the adapter built for the current province, so the index from
                // mCityMV maps to one of that province's cities.
                String city = mCityAdapter.getCity(mCityMV.getCurrentItem()).getCityName();
                Log.i("TAG",mProvinceAdapter.getProvince(mProvinceMV.getCurrentItem()).getProvinceName());
                Log.i("TAG",mCityAdapter.getCity(mCityMV.getCurrentItem()).getCityName());
                istener.onSelect(province,city);
            }
        });
        initPopup(contentView,parent);
    }

    /**
     * 获取当前省分下对应的城市，默认赋值,
     * @param city 如果有值 赋为默认值
     */
    private void getCityByProvince(String city) {
        // Needs mProvinceAdapter and mProvinceMV set; the current province's id, not its name,
        // selects the cities.
        String pid = mProvinceAdapter.getProvince(mProvinceMV.getCurrentItem()).getProvinceId();
       final  List<City> cityList= LocationService.getInstance(mContext).getCityByProvinceId(pid);
        mCityAdapter = new CityWheelAdapter(mContext, cityList);
        mCityMV.setViewAdapter(mCityAdapter);
        //获取当前 城市的位置
        int position= getSelectcityPosition(city,cityList);

        // A matched city within range is selected; otherwise the wheel goes to the first city, so
        // an index left from the previous province is not kept.
        if(-1!=position&&position<mCityAdapter.getItemsCount()){
            mCityMV.setCurrentItem(position);
        }else{
            mCityMV.setCurrentItem(0);
        }
    }

    /**
     * 获取选中城市
     */
    private int getSelectcityPosition(String city, List<City> cityList) {
        if(cityList==null||cityList.size()==0||TextUtils.isEmpty(city)){
            return -1;
        }
        for(int i=0;i<cityList.size();i++){
            // Same first-match rule as the province search, compared against city names.
            if(city.equals(cityList.get(i).getCityName())){
                return i;
            }
        }
        return -1;
    }

    /**
     * 时间
     */
    public void showTimeWheelPopup(View parent, final OnDateConfirmListener confirmListener) {

        // Year and month adapters must exist before popupDateContent, because produceDayWV parses
        // their current texts as integers.
        mYearAdapter = new CommonWheelAdapter(mContext, TimeUtils.getYEARArray());
        mMonthAdapter = new CommonWheelAdapter(mContext, TimeUtils.getMonth());
        mHourAdapter = new CommonWheelAdapter(mContext,  mContext.getResources().getStringArray(R.array.hour_array));
        mMinAdapter = new CommonWheelAdapter(mContext,  mContext.getResources().getStringArray(R.array.minute_array));

        popupDateContent(parent,confirmListener);

    }

    /**
     * 日期选择弹层内容
     */
    private void popupDateContent(View parent, final OnDateConfirmListener confirmListener) {
        //布局转换
        View contentView = View.inflate(mContext, R.layout.view_wheel_time_layout, null);
        mYearWV = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter_year);
        mYearWV.setViewAdapter(mYearAdapter);
        // Year and month changes both rebuild the day wheel, since the number of days depends on
        // both.
        mYearWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                produceDayWV();
            }
        });

        mYearWV.setCyclic(true);
        mMonthMV = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter_month);
        mMonthMV.setViewAdapter(mMonthAdapter);

        mMonthMV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                produceDayWV();
            }
        });
        mMonthMV.setCyclic(true);
        mDayMV = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter_day);
        mDayMV.setCyclic(true);
        // Builds the first day list from the wheels' current year and month; the later month
        // selection fires the month listener and rebuilds it again.
        produceDayWV();

        int month=TimeUtils.getCurrentMonth();

        mHourMV = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter_hour);
        mHourMV.setViewAdapter(mHourAdapter);
        mHourMV.setCyclic(true);

        mMinuteMV = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter_minute);
        mMinuteMV.setViewAdapter(mMinAdapter);
        mMinuteMV.setCyclic(true);

        // Set after the hour and minute wheels are ready; this triggers produceDayWV through the
        // month listener.
        mMonthMV.setCurrentItem(month);

        //hour
        mHourMV.setCurrentItem(TimeUtils.getCurrentHour()-1);

        //minute
        mMinuteMV.setCurrentItem(TimeUtils.getCurrentMinute());

        //取消
        Button calcel = (Button) contentView.findViewById(R.id.cancel);
        calcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWheelPopup();
            }
        });

        //确定
        Button confirm = (Button) contentView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideWheelPopup();
                String year = mYearAdapter.getItemText(mYearWV.getCurrentItem()).toString();
                String month = mMonthAdapter.getItemText(mMonthMV.getCurrentItem()).toString();
                String day = mDayAdapter.getItemText(mDayMV.getCurrentItem()).toString();
                String hour = mHourAdapter.getItemText(mHourMV.getCurrentItem()).toString();
                String minute = mMinAdapter.getItemText(mMinuteMV.getCurrentItem()).toString();

                // Joins the five selected texts as year-month-day hour:minute with seconds fixed
                // at 00; the texts are used exactly as the adapters show them, with no padding
                // added here.
                confirmListener.timeConfirmListener(year + "-" + month + "-" + day+" "+hour+":"+minute+":00");
            }
        });

        initPopup(contentView, parent);
    }

    /**
     * Rebuilds the day wheel for the selected year and month, then keeps today's day of month
     * where it fits. Requires mYearAdapter, mMonthAdapter, mYearWV, mMonthMV and mDayMV to be set.
     */
    private void produceDayWV() {
        int year = Integer.parseInt(mYearAdapter.getItemText(mYearWV.getCurrentItem()).toString());
        int month = Integer.parseInt(mMonthAdapter.getItemText(mMonthMV.getCurrentItem()).toString());
        String[] dayArr = TimeUtils.getDayArray(TimeUtils.getDay(year, month));
        mDayAdapter = new CommonWheelAdapter(mContext, dayArr);
        mDayMV.setViewAdapter(mDayAdapter);
        int dayPosition=TimeUtils.getCurrentDay();
        Log.i("TAG","dayPosition =="+dayPosition+",dayArray size =="+dayArr.length);
        // Clamps to the last day when today's number exceeds the month's length. Example: today is
        // day 31 and the array holds 30 entries, so dayPosition becomes 30 and item 29 is
        // selected.
        if(dayPosition>dayArr.length){
            dayPosition= dayArr.length;//最大值
        }
        mDayMV.setCurrentItem(dayPosition-1);//日期从1开始，位置从0开始

        // Second clamp in case the wheel's current item still lies past the new array's end.
        if(mDayMV.getCurrentItem()>=dayArr.length){//容错机制
            mDayMV.setCurrentItem(dayArr.length-1);
        }

    }



    /**
     * 单个选择框数据
     * @param confirmListener 点击确认按钮 回调
     * @param adapter 数据适配器
     * @param currentPosition 选中的位置
     */
    private void popupContent(View parent, final OnConfirmListener confirmListener, final CommonWheelAdapter adapter, final int currentPosition) {
        //布局转换
        View contentView = View.inflate(mContext, R.layout.view_wheel_layout, null);
        final WheelVerticalView wheel = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter);
        wheel.setViewAdapter(adapter);

        // A -1 or out-of-range position is ignored rather than passed to the wheel.
        if(-1!=currentPosition&&currentPosition<adapter.getItemsCount()) {
            wheel.setCurrentItem(currentPosition);
        }

        //取消
        Button calcel = (Button) contentView.findViewById(R.id.cancel);
        calcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWheelPopup();
            }
        });

        //确定
        Button confirm = (Button) contentView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideWheelPopup();
                // Reports the index, not the text; the caller maps it back to its own array.
                confirmListener.confirmListener(wheel.getCurrentItem());
            }
        });

        initPopup(contentView,parent);

    }



    /**
     * 初始化popup各种属性，并显示
     * @param view 内容view
     * @param parent 父view
     */
    private void initPopup(View view,View parent){

        // 初始化要显示的view  内容 宽和高
        mPopup = new PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // The dismiss listener does nothing; dismissal only hides the window.
        mPopup.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        // 设置弹出窗体可获得焦点
        mPopup.setFocusable(true);
        // Together with the transparent background set below, lets a touch outside the content
        // dismiss the popup.
        mPopup.setOutsideTouchable(true);

        // 设置弹出窗体动画效果
        mPopup.setAnimationStyle(R.style.window_entry_from_bottom);
        // 设置一个透明的背景，不然无法实现点击弹窗外，关闭弹窗
        PaintDrawable dw = new PaintDrawable(0x00000000);
        mPopup.setBackgroundDrawable(dw);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // Drawn at the window's top-left with no offset; the popup fills the screen and its layout
        // places the wheels.
        mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 隐藏Window
     */
    public void  hideWheelPopup(){
        // Guards against hiding before any popup was shown.
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }


    /** 确认选择  回调 */
    public interface OnConfirmListener {
        /**
         * position is the wheel's current item index in the adapter.
         */
        void confirmListener(int position);
    }


    /** 确认时间选择  回调 */
    public interface OnDateConfirmListener {
        /**
         * dateTime is the string built in the time popup's confirm handler.
         */
        void timeConfirmListener(String dateTime);
    }

    /**选择地区*/
    public interface OnSelectNationPlaceListener{
        /**
         * Both arguments are display names, not ids.
         */
        void onSelect(String province,String city);
    }

}
