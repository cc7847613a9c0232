/*
 * Formats and parses dates with static SimpleDateFormat patterns: full date-time, day, time,
 * hour:minute, month-day with time, and month-day. Weekday and month names come from string-array
 * resources, indexed by Calendar fields. The list-page and detail-page helpers build a range by
 * formatting two millisecond times and joining them with a ─ separator. Parse failures are printed
 * and give null, or 0 for getActyPageTime(String).
 */
package flt.wheel.util;

import android.content.Context;

import flt.wheel.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 描述：时间格式化工具类
 * 
 */
public class DateUtils {

	/**
	 * All formats are shared static instances, created with the default locale and time zone.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
	private static SimpleDateFormat sdfMinuteTime = new SimpleDateFormat(
			"HH:mm");

	private static SimpleDateFormat sdfActyPage = new SimpleDateFormat(
			"MM-dd HH:mm");

	private static SimpleDateFormat sdfMonthAndDayTime = new SimpleDateFormat(
			"MM-dd");

	/**
	 * 
	 * 日期转换成格式化日期字符串
	 * 
	 */
	public static String getFormatedDate(Date date) {

		String time = sdf.format(date);

		return time.trim();
	}

	/**
	 * 
	 * 日期转换成格式化日期字符串
	 * 
	 */
	public static String getFormatedDate(long time) {

		Date date = new Date(time);
		return sdf.format(date);
	}

	/**
	 * 根据日期返回格式化小时+分钟
	 */
	public static String getFormatedMinuteItme(Date date) {
		String time = sdfMinuteTime.format(date);

		return time.trim();
	}
	
	public static String getFormatedMinuteItme(long date) {
		Date d = new Date(date);
		String time = sdfMinuteTime.format(d);
		
		return time.trim();
	}

	/**
	 * 
	 * 字符串转换成日期
	 * 
	 */
	public static Date getFormatedDate(String s) {

		Date date = null;
		try {
			// Expects the full yyyy-MM-dd HH:mm:ss form; text that does not parse gives null, so
			// callers must check before calling getTime().
			date = sdf.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * 格式化日期型的字符串。
	 */
	public static Date getFormatedMinuteDate(String s) {
		Date date = null;
		try {
			// The MM-dd HH:mm pattern has no year, so a parsed Date falls in 1970, the year
			// SimpleDateFormat uses when none is given.
			date = sdfActyPage.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * 
	 * 转换日期到天
	 * 
	 */
	public static String getFormatedToDay(Date date) {

		return sdfDay.format(date).trim();
	}

	/**
	 * 
	 * 转换日期到时分秒
	 * 
	 */
	public static String getFormatedToTime(Date date) {
		return sdfTime.format(date).trim();
	}

	/**
	 * 
	 * 获得星期几
	 * 
	 */
	public static String getDayOfWeek(Date date, Context context) {

		String[] dayArray = context.getResources().getStringArray(
				R.array.day_of_week);
		Calendar calender = Calendar.getInstance();
		calender.setTime(date);

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 of day_of_week must be
		// Sunday; any other value gives an empty string.
		int dayOfWeek = calender.get(Calendar.DAY_OF_WEEK);
		return (dayOfWeek >= 1 && dayOfWeek <= 7) ? dayArray[dayOfWeek - 1]
				: "";
	}

	/**
	 * @Title: getDay
	 * @Description: 获得日期， 格式 ：01 02
	 * 
	 */
	public static String getDay(Date date) {

		Calendar calender = Calendar.getInstance();
		calender.setTime(date);
		int dayOfMonth = calender.get(Calendar.DAY_OF_MONTH); // 获得天数
		// The 00 pattern pads to two digits, so day 7 becomes 07 and day 21 stays 21.
		DecimalFormat f = new DecimalFormat("00");
		String s = f.format(dayOfMonth);
		return s;
	}

	/**
	 * 
	 * 获取几月，中文
	 * 
	 */
	public static String getMonthCh(Date date, Context context) {

		String[] monthArray = context.getResources().getStringArray(
				R.array.month_array_ch);
		Calendar calender = Calendar.getInstance();
		calender.setTime(date);
		// MONTH is zero-based, so January reads month_array_ch[0] and the array needs twelve
		// entries.
		int month = calender.get(Calendar.MONTH);
		return monthArray[month];
	}

	/**
	 * 返回活动在活动列表页根据 timeMmilis 展示的时间
	 * 
	 */
	public static String getActyPageTime(long timeMmilis) {
		Date date = new Date(timeMmilis);
		return sdfActyPage.format(date);
	}

	/**
	 * 返回活动在活动列表页根据返回String时间转化成 毫秒时间 showTime 展示的时间
	 * 
	 */
	public static long getActyPageTime(String showTime) {
		Date date = null;
		try {
			date = sdfActyPage.parse(showTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Text that does not parse gives 0; because the pattern has no year, parsed values are
		// milliseconds within 1970.
		return date == null ? 0L : date.getTime();
	}

	/**
	 * 返回活动在详情页展示的时间。
	 * 
	 */
	public static String getActyDetailPageTime(long startTime, long endTime) {

		// Gives the month-day of each end joined by ─, without the hour and minute.
		return getOfficialTime(startTime, endTime);
	}

	/**
	 * 返回2个时间的己官网的展示风格。 返回格式 - 11-30 ─ 12-01 返回活动在详情页展示的时间。
	 * 
	 */
	public static String getOfficialTime(long startTime, long endTime) {

		String start = sdfMonthAndDayTime.format(new Date(startTime));
		String end = sdfMonthAndDayTime.format(new Date(endTime));

		return start + " ─ " + end;
	}

	/**
	 * 返回日期展示风格。 返回格式 11-30 09:00 ─ 11-30 18:00
	 * 
	 */
	public static String getTrainTime(long startTime, long endTime) {

		// Unlike getOfficialTime, this keeps the hour and minute on both sides.
		String start = sdfActyPage.format(new Date(startTime));
		String end = sdfActyPage.format(new Date(endTime));

		return start + " ─ " + end;
	}
}
