/*
 * Builds the fixed-size list of days shown on one calendar page for a given month and year.
 * getPageData reads back the month, year and weekday of the first day through CalenderUtil, then
 * createData fills every cell, letting days before and after the month roll over into the
 * neighbouring months.
 */
package flt.student.calender.util;

import flt.student.model.schedule.CalenderDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PageCalenderDayUtil {
	/**
	 * Every page returned has exactly this many entries, whatever the month's length.
	 */
	public static final int DAY_SIZE = 42; 
	
	/**
	 * 根据日期创建一一对应的CalenderDay
	 * @param month
	 * @param year
	 * @return
	 */
	public static final List<CalenderDay> getPageData(int month,int year){
		Calendar calendar = CalenderUtil.getInstance(year,month);
		int currentMonth = CalenderUtil.getMonth(calendar);
		int currentYear = CalenderUtil.getYear(calendar);
		int dayNum = CalenderUtil.getDaysByYearMonth(currentYear, currentMonth+1);
		// The weekday must be read after moving to the first of the month, since it sets where day
		// 1 falls in the grid.
		CalenderUtil.setToFirstDay(calendar);
		int firstDayOfWeek = CalenderUtil.getDayOfWeek(calendar);
		return createData(dayNum, firstDayOfWeek,currentMonth, currentYear);
	}
	
	/**
	 * 根据当前月的天数和本月第一天与周日相隔的天数，本月的年月信息，来创建CalenderDay，对应适配器中各个数据项
	 * @param dayNum
	 * @param firstDayofWeek
	 * @param month
	 * @param year
	 * @return
	 */
	private static List<CalenderDay> createData(int dayNum,int firstDayofWeek,int month,int year){
		Calendar calender = Calendar.getInstance();
		List<CalenderDay> list = new ArrayList<CalenderDay>();
		// The calendar is cleared on each pass so no field from the previous cell leaks into this
		// date.
		for(int i=0;i<DAY_SIZE;i++){
			calender.clear();
			CalenderDay date = new CalenderDay();
			int day = i-firstDayofWeek+2;//加1是因为i是从0开始排的，另外一个是日历月第一天是星期天
			// Calendar is lenient, so out-of-range days normalize into adjacent months: if
			// firstDayofWeek is 3, cell 0 gives day -1, which becomes the second-to-last day of
			// the previous month, and day 0 would be its last day.
			calender.set(year, month, day);
			
			// The stored year, month and day are read back after normalization, so each cell holds
			// a real date rather than the raw day offset.
			int realYear = CalenderUtil.getYear(calender);
			int relMonth = CalenderUtil.getMonth(calender);
			int relDay = CalenderUtil.getDay(calender);
			
			date.setMonth(relMonth);
			date.setYear(realYear);
			date.setDay(relDay);
			list.add(date);
		}
		return list;
	}
}
