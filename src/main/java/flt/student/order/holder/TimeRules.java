/*
 * Millisecond time checks used by the selection code, comparing a given instant with the current
 * time or with a base instant plus ONE_WEEK_INTERVAL.
 */
package flt.student.order.holder;

import flt.student.calender.util.CalenderUtil;
import flt.student.util.ConstSelectClass;

import java.util.Calendar;
import java.util.Date;

public class TimeRules {
    public static boolean isInWeek(long start,long day){
        // Only the upper bound is checked: any day before start + ONE_WEEK_INTERVAL, earlier than
        // start included, gives true.
        long end = start + ConstSelectClass.ONE_WEEK_INTERVAL;
        return end > day;

    }

    /**
     * 课程是否在4小时之前的
     *
     * @param startTime
     * @return
     */
    public static boolean isInFourHoursBeforeStart(long startTime){
        Calendar instance = CalenderUtil.getInstance(new Date());
        long nowTime = instance.getTimeInMillis();

        // True when startTime is now or later and less than FOUR_HOURS_INTERVAL away.
        return startTime >= nowTime && (startTime - ConstSelectClass.FOUR_HOURS_INTERVAL) < nowTime;
    }

    public static boolean isAfterClassTime(long startTime){
        Calendar instance = CalenderUtil.getInstance(new Date());
        long nowTime = instance.getTimeInMillis();

        // True only when startTime is strictly before the current moment.
        return startTime < nowTime;
    }


}
