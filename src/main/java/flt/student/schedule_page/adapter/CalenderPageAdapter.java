package flt.student.schedule_page.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import flt.student.calender.CalenderPageFragment;
import flt.student.calender.util.CalenderUtil;
import flt.student.model.schedule.CalenderDay;

import java.util.Calendar;
import java.util.Date;

/**
 * Pages a calendar one month per position. Position 0 is the month captured when the adapter is
 * built, and there are 360 positions, which is 30 years. One shared Calendar is cleared and set to
 * the first day of the target month on every lookup. Each page fragment gets that year and month
 * plus whatever selected day is held at that moment.
 */
public class CalenderPageAdapter extends FragmentStatePagerAdapter {
	private CalenderDay selectedCalenderDay;
	private Calendar calendar = CalenderUtil.getInstance(new Date());
	private int year = CalenderUtil.getYear(calendar);
	private int month = CalenderUtil.getMonth(calendar);
	
	public CalenderPageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Clearing drops the fields left by the previous lookup. A lenient Calendar carries a
		// month past the year's end into later years, e.g. month 14 becomes month 2 of the next
		// year.
		calendar.clear();
		calendar.set(year, month+position, 1);
		int y = CalenderUtil.getYear(calendar);
		int m = CalenderUtil.getMonth(calendar);
		CalenderPageFragment  calenderPageFragment = CalenderPageFragment.newInstance(y,m,selectedCalenderDay);
		Log.i("CALENDER","year:"+year+",Month:"+month+",pageYear:"+y+",pageMonth:"+m+",fragment:"+calenderPageFragment.toString());
		return calenderPageFragment;
	}

	/**
	 * Only fragments created after this call get the new day, because it is read only in getItem.
	 */
	public void setSelectedCalenderDay(CalenderDay day){
		selectedCalenderDay = day;
	}
	
	public int getYearByPosition(int position){
		calendar.clear();
		calendar.set(year, month+position, 1);
		return CalenderUtil.getYear(calendar);
	}
	
	public int getMonthByPosition(int position){
		calendar.clear();
		calendar.set(year, month+position, 1);
		return CalenderUtil.getMonth(calendar);
	}
	@Override
	public int getCount() {
		return 360;
	}
	
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object o = super.instantiateItem(container, position);
		Log.i("CALENDER","instantiateItem:"+position+":"+o.toString());
		return o;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		super.destroyItem(container, position, object);
		Log.i("CALENDER","destory:"+object.toString());
	}
}
