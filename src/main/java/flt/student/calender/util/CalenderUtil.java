package flt.student.calender.util;

import java.util.Calendar;
import java.util.Date;

import flt.wheel.util.TimeUtils;

/**
 * Calendar helpers shared by the calendar, schedule, order and net code. Everything works in the
 * device's default time zone and with java.util.Calendar's own numbering: months are 0-based
 * (0 = January), days of week run 1 (Sunday) to 7 (Saturday), hours are 0..23.
 */
public class CalenderUtil {

    /**
     * A new Calendar at the current time.
     */
    public static Calendar getInstance() {
        return Calendar.getInstance();
    }

    /**
     * A new Calendar at the given date.
     */
    public static Calendar getInstance(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * A new Calendar at midnight of the first day of the given month. month is 0-based; values
     * outside 0..11 roll into the neighbouring years (year 2016, month 12 is January 2017).
     */
    public static Calendar getInstance(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar;
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 0-based month, 0 = January.
     */
    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Day of month, from 1.
     */
    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 1 = Sunday ... 7 = Saturday.
     */
    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Hour of day, 0..23.
     */
    public static int getHour(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Number of days in a month. Here month is 1-based (1 = January), as callers pass
     * getMonth(c) + 1.
     */
    public static int getDaysByYearMonth(int year, int month) {
        return TimeUtils.getDay(year, month);
    }

    /**
     * Moves the calendar to the first day of its month, keeping the time of day.
     */
    public static void setToFirstDay(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
    }
}
