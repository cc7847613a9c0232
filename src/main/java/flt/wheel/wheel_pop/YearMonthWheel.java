/*
 * Shows a year wheel and a month wheel in a full-screen PopupWindow and returns the chosen pair as
 * integers. showWheelPop builds both adapters and finds the initial rows. produceLocationContent
 * inflates the shared two-wheel layout and wires the buttons, then initPopup displays it. Unlike
 * the province pair, the two wheels are independent and neither listens to the other.
 */
package flt.wheel.wheel_pop;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import flt.wheel.CommonIntWheelAdapter;
import flt.wheel.R;
import flt.wheel.WheelVerticalView;

/**
 * 在PopupWindow中展示年月选择器
 */
public class YearMonthWheel {
    private Context mContext;

    /**
     * The adapters hold int values; confirm reads them with getItem rather than as item text.
     */
    private CommonIntWheelAdapter  mYearAdapter, mMonthAdapter;
    private WheelVerticalView mMonthMv, mYearMv;

    private PopupWindow mPopup;

    public YearMonthWheel(Context context) {
        mContext = context;
    }

    /**
     * 月 和  年选择器
     * @param yearList 年份列表
     * @param istener 选择回调
     */
    public void showWheelPop(View parent,int[] yearList, final OnSelectDateListener istener
            ,int year, int month){
        // Months come from a resource array; the years are whatever the caller passes.
        int[] monthList=mContext.getResources().getIntArray(R.array.month_array);
        mMonthAdapter =new CommonIntWheelAdapter(mContext,monthList);
        mYearAdapter=new CommonIntWheelAdapter(mContext,yearList);

        // Positions are found by value; -1 means the wheel keeps its default row.
        int monthPosition=getSelectPosition(month,monthList);
        int yearPosi=getSelectPosition(year,yearList);

        produceLocationContent(parent,istener,monthPosition,yearPosi);
    }

    /**
     * 获取选中的位置
     */
    private int getSelectPosition(int month, int[] monthList) {
        // Returns -1 for a null or empty list; any int is searched, with no "empty target" case.
        // Example: list {10, 20, 30} gives 1 for 20 and -1 for 25.
        if(monthList==null||monthList.length==0){
            return -1;
        }
        for (int i=0;i<monthList.length;i++){
            if(month==monthList[i]){
                return i;
            }
        }
        return -1;
    }


    /**
     * 年月选择器内容渲染
     */
    private void produceLocationContent(View parent, final OnSelectDateListener istener, int monthPosition, int yearPosition) {
        //布局转换           月 和年 布局和 地区选择器布局一样
        View contentView = View.inflate(mContext, R.layout.view_wheel_nation_place_layout, null);
        //year 数据渲染
        mYearMv = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter_province);
        // The year goes in the province slot of the reused layout and the month in the city slot.
        mYearMv.setViewAdapter(mYearAdapter);
        //设置选中的值
        if(-1!=yearPosition&&yearPosition<mYearAdapter.getItemsCount()){
            mYearMv.setCurrentItem(yearPosition);
        }
        //month 数据渲染
        mMonthMv = (WheelVerticalView) contentView.findViewById(R.id.arraw_rollselecter_selecter_city);
        mMonthMv.setViewAdapter(mMonthAdapter);
        // Same bounds check as the year wheel; -1 or an index past the end is ignored.
        if(-1!=monthPosition&&monthPosition<mMonthAdapter.getItemsCount()){
            mMonthMv.setCurrentItem(monthPosition);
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
                // The wheel fields stay set after dismissal, so the selected values are read
                // afterwards.
                hideWheelPopup();
                int year = mYearAdapter.getItem(mYearMv.getCurrentItem());
                int month = mMonthAdapter.getItem(mMonthMv.getCurrentItem());
                // Passes the adapter items at the selected rows; for a year list {10, 20, 30} with
                // row 1 selected, 20 is reported.
                istener.onSelect(year,month);
            }
        });
        initPopup(contentView,parent);
    }


    /**
     * 初始化popup各种属性，并显示
     * @param view 内容view
     * @param parent 父view
     */
    private void initPopup(View view, View parent){

        // 初始化要显示的view  内容 宽和高
        mPopup = new PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // Empty dismiss listener; closing has no side effect here.
        mPopup.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        // 设置弹出窗体可获得焦点
        mPopup.setFocusable(true);
        // With the transparent background set below, lets an outside touch dismiss the popup.
        mPopup.setOutsideTouchable(true);

        // 设置弹出窗体动画效果
        mPopup.setAnimationStyle(R.style.window_entry_from_bottom);
        // 设置一个透明的背景，不然无法实现点击弹窗外，关闭弹窗
        PaintDrawable dw = new PaintDrawable(0x00000000);
        mPopup.setBackgroundDrawable(dw);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // Shown at the window's top-left with no offset; each call replaces mPopup.
        mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 隐藏Window
     */
    public void  hideWheelPopup(){
        // Does nothing if no popup has been shown yet.
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    /** 选择器 */
    public interface OnSelectDateListener {
        void onSelect(int year,int month);
    }
}
