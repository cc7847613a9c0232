package flt.student.schedule_page.util;

import flt.student.calender.util.CalenderUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Years offered by the year/month wheel of the schedule page.
 */
public class YearRangeUtil {
    /**
     * CalenderPageAdapter shows this many months, page 0 being the current month.
     */
    private static final int MONTH_PAGES = 360;

    /**
     * From the current year up to the year of the last calendar page (current month + 359 months),
     * ascending.
     */
    public static int[] getYearArray() {
        Calendar c = CalenderUtil.getInstance(new Date());
        int startYear = CalenderUtil.getYear(c);
        Calendar last = CalenderUtil.getInstance(startYear, CalenderUtil.getMonth(c) + MONTH_PAGES - 1);
        int endYear = CalenderUtil.getYear(last);
        int[] years = new int[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = startYear + i;
        }
        return years;
    }
}
