/*
 * Formats epoch-millisecond timestamps into display strings. Most methods use shared static
 * SimpleDateFormat patterns, and class times use a localized template filled from calendar fields.
 * The Long overloads return an empty string for null.
 */
package flt.student.util;

import android.content.Context;

import flt.student.R;
import flt.student.calender.util.CalenderUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeShowUtil {
    /**
     * SimpleDateFormat keeps mutable state, so these shared instances should be used from one
     * thread at a time; they use the default locale and time zone.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
    private static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdfYMD_hm= new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private static SimpleDateFormat sdf_hm= new SimpleDateFormat("HH:mm");

    /**
     * The date and weekday come only from startTimeMil; endTimeMil supplies just its hour and
     * minute, so a class ending on a later day still shows the start date.
     */
    public static String getOrderClassTime(long startTimeMil, long endTimeMil,Context context){
        String[] weekArray=context.getResources().getStringArray(R.array.week);
        Calendar calender= CalenderUtil.getInstance();
        calender.setTimeInMillis(startTimeMil);
        int startMonth= CalenderUtil.getMonth(calender);
        int startDay= CalenderUtil.getDay(calender);
        int startWeek= CalenderUtil.getDayOfWeek(calender);
        int startHour= CalenderUtil.getHour(calender);
        int startMinute= CalenderUtil.getMinute(calender);
        // The week array is indexed with startWeek - 1, so day value 1 maps to index 0, and the
        // array needs an entry for every value getDayOfWeek can return.
        String startWeekStr=weekArray[startWeek -1];
        // The same Calendar is reused for the end time after being cleared.
        calender.clear();
        calender.setTimeInMillis(endTimeMil);
        int endhour=CalenderUtil.getHour(calender);
        int endminut=CalenderUtil.getMinute(calender);
        String ret=context.getString(R.string.order_detail_class_time,
                NumberUtil.formatTimeForTwo(startMonth+1),
                NumberUtil.formatTimeForTwo(startDay),
                startWeekStr, NumberUtil.formatTimeForTwo(startHour)+":"+NumberUtil.formatTimeForTwo(startMinute),
                NumberUtil.formatTimeForTwo(endhour)+":"+NumberUtil.formatTimeForTwo(endminut));
        return ret;
    }
    public static String formateCommentsTime(long val){
        return sdf.format(new Date(val));
    }
    public static String formateTeacherProductTimeParms(long val){
        return sdfYMD.format(new Date(val));
    }
    public static String formateOrderDetailShowTime(Long time){
        return time==null?"":sdfYMD_hm.format(new Date(time.longValue()));
    }
    public static String formatHourMinutes(Long time){
        return time==null?"":sdf_hm.format(new Date(time.longValue()));
    }
    public static String formatCommentsTime(Long time){
        return time==null?"":sdf1.format(new Date(time.longValue()));
    }
}
