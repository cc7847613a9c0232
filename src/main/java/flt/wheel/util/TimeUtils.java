/*
 * Builds the string arrays and current-time values that time wheels load and position with: twenty
 * years counting back from this year, zero-padded months and days, the day count of a given month,
 * and hour labels from a resource. Other helpers derive an event end time from a start string plus
 * whole hours, clamp a duration to 2–12 hours, and test whether now is more than a day past a
 * deadline. The current-value getters log what they read.
 */
package flt.wheel.util;

import android.content.Context;
import android.util.Log;

import flt.wheel.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 时间数组获取工具类，项目活动时间设置的时间数组
 * 例如，结束报名时间（天/月/年 时：分），举办时间（天/月/年 时：分）
 * 本类包含获取当前年，月，日，时，分，天，小时时间数组的方法。
 * 
 */
public class TimeUtils {

	    
	/**
	 * 获取当前时间的年的数组，利于滑轮的加载
	 */
	public static String[] getYEARArray(){
        String[] yearArr = new String[20];
        // Index 0 is the current year and index 19 is nineteen years earlier, so the wheel lists
        // years newest first.
        int start = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < yearArr.length; i++) {
            String year = "" + (start - i);
            yearArr[i] = year;
        }
		return yearArr;
	}

	
	
	/**
	 * 获取月的数组
	 * 
	 */
	public static String[] getMonth() {
		String[] monthArr = new String[12];
		for (int i = 0; i < monthArr.length; i++) {
			int month = i + 1;
			if (month < 10) {
				monthArr[i] = "0" + month;
			} else {
				monthArr[i] = month + "";
			}
		}
		return monthArr;
	}
	
	/**
	 * 获得当前的月份，利于滑轮位置定位。
	 * 当前月份从0开始
	 * 
	 */
	public static int getCurrentMonth() {
		Calendar c = Calendar.getInstance();
		Log.i("TAG", "MONTH:" + c.get(Calendar.MONTH));
		// Zero-based, so it indexes getMonth's array directly: 0 selects "01".
		return c.get(Calendar.MONTH); 
	} 
	
	/**
	 * 获取当前的天数
	 * 
	 */
	public static int getCurrentDay() {
		Calendar c = Calendar.getInstance();
		Log.i("TAG", "DAY:" + c.get(Calendar.DAY_OF_MONTH));
		return c.get(Calendar.DAY_OF_MONTH); // 获取当前天数
	}
	
	
	/**
	 * 获取月份天数的数组
	 * @param day
	 */
	public static String[] getDayArray(int day) {
		// day sets the array length, normally getDay's 28 to 31; 0 gives an empty array and a
		// negative value throws NegativeArraySizeException.
		String[] dayArr = new String[day];
		for (int i = 0; i < dayArr.length; i++) {
			int d = i + 1;
			if (d < 10) {
				dayArr[i] = "0" + d;
			} else {
				dayArr[i] = d + "";
			}
		}
		return dayArr;
	}
	
	/**
	 * 获得当前的年份当月的天数。
	 * 如12月的时候，当前年月下天数为31天
	 * 
	 */
	public static int getDay(int year, int month) {
		int day = 30;
		// 闰年判断
		boolean flag = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
		// month is one-based here, unlike getCurrentMonth, and any value outside 1–12 falls to the
		// default of 30.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}
	
	/**
	 * 获取当前时间的分钟
	 * 
	 */
	public static int getCurrentMinute() {
		Calendar calendar = Calendar.getInstance();
		Log.i("TAG", "MINUTE:" + calendar.get(Calendar.MINUTE));
		return calendar.get(Calendar.MINUTE);
	}
	
	
	public static String[] getHour(Context context){
		String[] hour =context.getResources().getStringArray(R.array.hour_array);
		return hour;
	}
	
	/**
	 * 获取当前时间的小时
	 * 
	 */
	public static int getCurrentHour() {
		Calendar calendar = Calendar.getInstance();
		Log.i("TAG", "HOUR:" + calendar.get(Calendar.HOUR_OF_DAY));
		return calendar.get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * 获取创建活动的结束时间
	 * @param startTime 开始时间
	 * @param duration  持续小时数
	 * @return  结束时间
	 */
	public static String getCreateActyEndtime(String startTime, String duration) {
		
		// startTime must be in yyyy-MM-dd HH:mm:ss form; otherwise the parse gives null and
		// getTime() throws NullPointerException.
		long startLong = DateUtils.getFormatedDate(startTime).getTime();
		int timeDuration = Integer.parseInt(duration);
		// 3 hours gives 3 × 3,600,000 = 10,800,000 ms added to the start.
		long endLong = timeDuration * 60 * 60 * 1000;

		long endTime = startLong + endLong;
		
		return DateUtils.getFormatedDate(endTime);
	}
	
	/**
	 * 获得开始和结束之间的小时数，限制在2到12之间
	 * @param startTime 开始的时间
	 * @param endTime 结束的时间
	 * @return 持续的时间
	 */
	public static int getDuration(long startTime, long endTime){
		// Integer division truncates before Math.round sees the value, so 5.9 hours gives 5, and
		// 90 minutes gives 1, which the clamp then raises to 2.
		int round = Math.round((endTime - startTime)/(3600000L));
		
		if (round > 12) {
			round = 12;
		} else if (round < 2) {
			round = 2;
		}
		
		return round;
	}
	
	
	/**
	 * 
	 * 报名时间是否超过截至时间
	 * 
	 * {true:  超过截至时间 false: 没有超过截至时间}
	 * 
	 */
	public static boolean isAfterRecordTime(long endTime){
		Date nowDate = new Date();
		
		// Adds one day (86,400,000 ms), so the result turns true only after a full day past
		// endTime has passed.
		long end = endTime + 86400000L;
		
		Date endDate = new Date(end) ;
		return nowDate.after(endDate);
	}
	
}
