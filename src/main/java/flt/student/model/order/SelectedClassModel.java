/*
 * Describes one chosen lesson by its start date and time, its length in time slots and the order
 * items it covers.
 */
package flt.student.model.order;

import flt.student.model.common.OrderBean;

import java.util.List;

/**
 * 选课时选中的一节课：开始的年月日时分（month 从 0 开始），classLength 个时间段，以及对应的订单项
 */
public class SelectedClassModel {
    private int year;
    /**
     * Zero-based like Calendar.MONTH, so March is stored as 2; add 1 before showing it to users.
     */
    private int month;
    private int day;
    private int hour;
    private int minutes;
    private int classLength;
    /**
     * The list reference is stored and returned as it is, so changes made through either side show
     * in both.
     */
    private List<OrderBean.OrderItem> orderItemList;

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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getClassLength() {
        return classLength;
    }

    public void setClassLength(int classLength) {
        this.classLength = classLength;
    }

    public List<OrderBean.OrderItem> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderBean.OrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
