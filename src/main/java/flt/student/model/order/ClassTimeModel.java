/*
 * Describes one calendar day as year, month and day numbers plus a list of TimeStatus slots, each
 * slot holding an hour, a minute, an id and one TimeStatusEnum state. The enum ties each state to
 * the Android resources used to draw it: a background drawable, a background drawable for the
 * status text, a string and a text colour. Nothing here checks that the date is valid or that the
 * slots are sorted.
 */
package flt.student.model.order;

import flt.student.R;

import java.util.List;

/**
 * Package:   flt.student.model.order
 * <p>
 * Description: 份课程状态表
 */
public class ClassTimeModel {


    /**
     * Null until setTimeStatus is called; the list reference is stored as given.
     */
    private List<TimeStatus> timeStatus;
    private int year;

    public List<TimeStatus> getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(List<TimeStatus> timeStatus) {
        this.timeStatus = timeStatus;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Declared after their accessors, month and day are plain ints that read 0 until set, with no
     * range check.
     */
    private int month;

    private int day;


    public enum TimeStatusEnum {
        /**
         * FREE and CLASS_REST use identical resources, so they draw the same and differ only as
         * constants.
         */
        FREE(R.drawable.shape_class_free_bg, R.drawable.shape_class_text_bg_null, R.string.null_, R.color.white),//可上课
        SOLD_OUT(R.drawable.shape_class_soldout_bg, R.drawable.shape_class_soldout_text_bg, R.string.has_sold_out, R.color.white),//已预定
        REST(R.drawable.shape_class_rest_bg, R.drawable.shape_class_rest_text_bg, R.string.rest, R.color.white),//休息
        SELECTED(R.drawable.shape_class_selected_bg, R.drawable.shape_class_text_bg_null, R.string.selected, R.color.white),//已选
        CLASS_REST(R.drawable.shape_class_free_bg, R.drawable.shape_class_text_bg_null, R.string.null_, R.color.white),//课间休息
        /**
         * ORIGINAL_CLASS is the only state that uses red for its text colour; all the others use
         * white.
         */
        ORIGINAL_CLASS(R.drawable.shape_class_original_class_bg, R.drawable.shape_class_text_bg_null, R.string.selected_time_before, R.color.red),//原始课
        ;


        TimeStatusEnum(int backgroudRes, int statusTextBgRes, int textRes, int textColor) {
            this.backgroudRes = backgroudRes;
            this.statusTextBgRes = statusTextBgRes;
            this.textRes = textRes;
            this.textColor = textColor;
        }

        private int textColor;

        public int getTextColor() {
            return textColor;
        }

        /**
         * Enum constants are single shared instances, so calling any setter on one changes that
         * constant's resources everywhere it is used.
         */
        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        private int backgroudRes;
        private int statusTextBgRes;
        private int textRes;

        public int getBackgroudRes() {
            return backgroudRes;
        }

        public void setBackgroudRes(int backgroudRes) {
            this.backgroudRes = backgroudRes;
        }

        public int getStatusTextBgRes() {
            return statusTextBgRes;
        }

        public void setStatusTextBgRes(int statusTextBgRes) {
            this.statusTextBgRes = statusTextBgRes;
        }

        public int getTextRes() {
            return textRes;
        }

        public void setTextRes(int textRes) {
            this.textRes = textRes;
        }
    }

    /**
     * One slot in the day: the hour and minute give its time, and classStatus picks which
     * resources draw it.
     */
    public static class TimeStatus {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private int hourClock;

        public int getHourClock() {
            return hourClock;
        }

        public void setHourClock(int hourClock) {
            this.hourClock = hourClock;
        }

        public int getMinuteClock() {
            return minuteClock;
        }

        public void setMinuteClock(int minuteClock) {
            this.minuteClock = minuteClock;
        }

        public TimeStatusEnum getClassStatus() {
            return classStatus;
        }

        public void setClassStatus(TimeStatusEnum classStatus) {
            this.classStatus = classStatus;
        }

        private int minuteClock;
        private TimeStatusEnum classStatus;

        /**
         * The id is left out of this text, so two slots with the same time and state print alike.
         */
        @Override
        public String toString() {
            return "TimeStatus{" +
                    "hourClock=" + hourClock +
                    ", minuteClock=" + minuteClock +
                    ", classStatus=" + classStatus +
                    '}';
        }
    }
}
