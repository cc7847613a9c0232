/*
 * Marks one calendar date by year, month and day and whether a lesson falls on it.
 */
package flt.student.model.schedule;

import java.io.Serializable;

/**
 * 日历上的一天；放在 Fragment 的参数里，所以是 Serializable
 */
public class CalenderDay implements Serializable {
    /**
     * All fields are primitives, which serialize without extra work; a new field must itself be
     * Serializable or transient.
     */
    private int year;
    //从 0 开始，与 Calendar.MONTH 一致
    private int month;
    private int day;
    private boolean hasClass;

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

    public boolean isHasClass() {
        return hasClass;
    }

    public void setHasClass(boolean hasClass) {
        this.hasClass = hasClass;
    }
}
