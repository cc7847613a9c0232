/*
 * Shows a full-screen popup holding either one picker wheel or five wheels for year, month, day,
 * hour and minute, and reports the choice through a callback. The single-wheel path finds the
 * preset item's index, builds the wheel in popupContent and returns the selected index on confirm.
 * The date path builds its adapters first; popupDateContent then wires the wheels, and any change
 * to the year or month rebuilds the day wheel through produceDayWV. Both paths end in initPopup,
 * which stores the popup in mPopup so the buttons and hideWheelPopup can dismiss it.
 */
package flt.wheel.wheel_pop;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import flt.wheel.AbstractWheel;
import flt.wheel.CommonWheelAdapter;
import flt.wheel.OnWheelChangedListener;
import flt.wheel.R;
import flt.wheel.WheelVerticalView;
import flt.wheel.util.TimeUtils;

//年月日 时分的滚轮下拉弹窗
public class YmdHMWheel {

	/**
	 * Holds the popup shown last; each show replaces it, so hideWheelPopup dismisses only the most
	 * recent one.
	 */
	private PopupWindow mPopup;
	private Context mContext;

	private CommonWheelAdapter mMinAdapter;
	private WheelVerticalView mMinuteMV;

	private WheelVerticalView mHourMV;
	private WheelVerticalView mDayMV;
	private WheelVerticalView mMonthMV;
	private WheelVerticalView mYearWV;

	/**
	 * The date adapters are fields because produceDayWV and the confirm handler read them after
	 * setup; mDayAdapter is replaced on every produceDayWV call.
	 */
	private CommonWheelAdapter mHourAdapter;
	private CommonWheelAdapter mDayAdapter;
	private CommonWheelAdapter mMonthAdapter;
	private CommonWheelAdapter mYearAdapter;

	public YmdHMWheel(Context context) {
		this.mContext = context;
	}

	/**
	 * 放置滚轮下来菜单的方法
	 * @param parent       父布局
	 * @param strResId     需要显示的字符串数组
	 * @param mListener    放置选中项的监听器
	 * @param item         预设选中项
	 */
	public void showWheelPopup(View parent, String[] strResId, OnConfirmListener mListener, String item) {
		CommonWheelAdapter mAdapter = new CommonWheelAdapter(mContext, strResId);
		// Position is -1 when item is empty or not in the array, and popupContent then leaves the
		// wheel on its default item.
		int position = getArrayPosition(strResId, item);
		
		//弹窗创建
		popupContent(parent, mListener, mAdapter, position);
	}
	
	/**
	 * 放置滚轮下来菜单的方法
	 * @param parent       父布局
	 * @param strResId     需要显示的字符串数组在资源文件中的索引
	 * @param mListener    放置选中项的监听器
	 * @param item         预设选中项
	 */
	public void showWheelPopup(View parent, int strResId, OnConfirmListener mListener, String item) {
		CommonWheelAdapter mAdapter = new CommonWheelAdapter(mContext, strResId);
		
		// The resource array is loaded again here only to find the index of item, since the
		// adapter was built from the id.
		String[] str = mContext.getResources().getStringArray(strResId);
		int position = getArrayPosition(str, item);
		
		popupContent(parent, mListener, mAdapter, position);
	}

	//传入需要给滚轮菜单设置的数组和需要选中的内容,返回需要滚轮上升到多少个位置
	private int getArrayPosition(String[] strArray, String str2) {
		// Returns -1 for a null or empty array or an empty target; otherwise the first equal entry
		// wins, e.g. {"a","b","b"} with "b" gives 1.
		if (strArray == null || strArray.length == 0 || TextUtils.isEmpty(str2)) {
			return -1;
		}
		for (int i = 0; i < strArray.length; i++) {
			if (strArray[i].equals(str2)) {
				return i;
			}
		}
		return -1;
	}

	public interface OnConfirmListener {
		void confirmListener(int position);
	}

	/**
	 *  年月日时分的滚轮弹窗
	 * @param parent       父布局
	 * @param mListener    事件监听
	 */
	public void showTimeWheelPopup(View parent, OnDateConfirmListener mListener) {
		// These adapters must exist before popupDateContent runs, because it attaches them and
		// produceDayWV parses the year and month adapters' text.
		mYearAdapter = new CommonWheelAdapter(mContext, TimeUtils.getYEARArray()); //年度
		mMonthAdapter = new CommonWheelAdapter(mContext, TimeUtils.getMonth()); //月份
		mHourAdapter = new CommonWheelAdapter(mContext, mContext.getResources().getStringArray(R.array.hour_array)); //小时
		mMinAdapter = new CommonWheelAdapter(mContext, mContext.getResources().getStringArray(R.array.minute_array)); //分钟

		//弹窗创建
		popupDateContent(parent, mListener);
	}

	private void popupDateContent(View parent, final OnDateConfirmListener mListener) {

		View view = View.inflate(mContext, R.layout.view_wheel_time_layout, null);

		mYearWV = (WheelVerticalView) view.findViewById(R.id.arraw_rollselecter_selecter_year);
		mYearWV.setViewAdapter(mYearAdapter);
		// Each year change rebuilds the day list so its length follows the selected year and month
		// as computed by TimeUtils.getDay.
		mYearWV.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				produceDayWV();
			}
		});
		mYearWV.setCyclic(true);//循环滚动

		mMonthMV = (WheelVerticalView) view.findViewById(R.id.arraw_rollselecter_selecter_month);
		mMonthMV.setViewAdapter(mMonthAdapter);
		mMonthMV.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				produceDayWV();
			}
		});
		mMonthMV.setCyclic(true);//循环滚动

		mDayMV = (WheelVerticalView) view.findViewById(R.id.arraw_rollselecter_selecter_day);
		mDayMV.setCyclic(true);//循环滚动
		// This must come after the year and month wheels have adapters, since produceDayWV reads
		// their current items; the day list is built from whatever items they hold at this point.
		produceDayWV();//日期初始化的方法在此

		mHourMV = (WheelVerticalView) view.findViewById(R.id.arraw_rollselecter_selecter_hour);
		mHourMV.setViewAdapter(mHourAdapter);
		mHourMV.setCyclic(true);//循环滚动

		mMinuteMV = (WheelVerticalView) view.findViewById(R.id.arraw_rollselecter_selecter_minute);
		mMinuteMV.setViewAdapter(mMinAdapter);
		mMinuteMV.setCyclic(true);//循环滚动
		//set current  初始年月日时分
		int mouth = TimeUtils.getCurrentMonth();
		mMonthMV.setCurrentItem(mouth );
		mHourMV.setCurrentItem(TimeUtils.getCurrentHour() - 1);  //选中当前小时-1
		mMinuteMV.setCurrentItem(TimeUtils.getCurrentMinute());

		//--------------------取消--确定按钮---------------------
		Button cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideWheelPopup();
			}
		});
		Button confirm = (Button) view.findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is dismissed first, then each wheel's current item text is read from
				// its adapter and joined as "year-month-day hour:minute:00", using the adapter
				// text exactly as it is.
				hideWheelPopup();
				String year = mYearAdapter.getItemText(mYearWV.getCurrentItem()).toString();
				String month = mMonthAdapter.getItemText(mMonthMV.getCurrentItem()).toString();
				String day = mDayAdapter.getItemText(mDayMV.getCurrentItem()).toString();
				String hour = mHourAdapter.getItemText(mHourMV.getCurrentItem()).toString();
				String minute = mMinAdapter.getItemText(mMinuteMV.getCurrentItem()).toString();
				mListener.timeConfirmListener(year + "-"+month + "-" + day + " " + hour + ":" + minute+":00");  //此处可接收返回值
			}
		});
		//私有方法,初始化弹窗
		initPopup(view, parent);
	}


	/**
	 * 日期处理的业务 :因为不同年月日数也不同方法封装此处
	 */
	private void produceDayWV() {
		// Both items must be numeric text, or parseInt throws NumberFormatException.
		int str2int_yearItem = Integer.parseInt(mYearAdapter.getItemText(mYearWV.getCurrentItem()).toString());
		int str2int_monthItem = Integer.parseInt(mMonthAdapter.getItemText(mMonthMV.getCurrentItem()).toString());
		int dayNum = TimeUtils.getDay(str2int_yearItem,
				str2int_monthItem);  //获取当前选中年月的天数
		String[] dayArray = TimeUtils.getDayArray(dayNum);  //根据天数产生对应数组
		mDayAdapter = new CommonWheelAdapter(mContext, dayArray);
		mDayMV.setViewAdapter(mDayAdapter);

		// The day preset is today's day number, capped at the list length and then made
		// zero-based; e.g. day 31 in a 30-day month becomes 30, so index 29.
		int dayPosition = TimeUtils.getCurrentDay();
		Log.i("TAG", "dayPosition ==" + dayPosition + ",dayArray size ==" + dayArray.length);
		if (dayPosition > dayArray.length) {
			dayPosition =  dayArray.length;
		}
		mDayMV.setCurrentItem(dayPosition-1);
		// A second clamp keeps the selection inside the new, possibly shorter day list.
		if(mDayMV.getCurrentItem() >= dayArray.length){
			mDayMV.setCurrentItem(dayArray.length-1);
		}
		
	}

	public interface OnDateConfirmListener {
		void timeConfirmListener(String dateTime);
	}

	private void popupContent(View parent, OnConfirmListener mListener, CommonWheelAdapter mAdapter, int position) {

		View view = View.inflate(mContext, R.layout.view_wheel_layout, null);
		final WheelVerticalView wheel = (WheelVerticalView) view.findViewById(R.id.arraw_rollselecter_selecter);
		wheel.setViewAdapter(mAdapter);
		// The preset is applied only when it was found and lies within the adapter's item count;
		// otherwise the wheel keeps its default item.
		if (-1 != position && position < mAdapter.getItemsCount()) {
			wheel.setCurrentItem(position);
		}

		Button cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideWheelPopup();
			}
		});
		Button confirm = (Button) view.findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideWheelPopup();
				// The index is reported, not the text, so the caller maps it back to its own
				// array.
				mListener.confirmListener(wheel.getCurrentItem());
			}
		});
		initPopup(view, parent);
	}

	private void initPopup(View contentView, View parent) {
		// The popup is sized to match its parent and is focusable, so it takes key input while it
		// is shown.
		mPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		mPopup.setFocusable(true);
		mPopup.setOutsideTouchable(true);
		mPopup.setAnimationStyle(R.style.window_entry_from_bottom);
		// A background drawable is set so that, together with outside touchability, a touch
		// outside the content can dismiss the popup.
		mPopup.setBackgroundDrawable(new PaintDrawable(0));
		int location[] = new int[2];

		parent.getLocationOnScreen(location);

		// It is shown at offset 0,0 with no gravity in parent's window, so its placement does not
		// depend on where parent sits.
		mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

	}

	public void hideWheelPopup() {
		// The null check covers calls made before any popup has been shown.
		if (mPopup != null) {
			mPopup.dismiss();
		}
	}



}
