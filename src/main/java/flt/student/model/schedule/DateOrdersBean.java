/*
 * Groups the orders of one day under that day's timestamp and its split-out year, month and day.
 */
package flt.student.model.schedule;

import flt.student.model.common.OrderBean;

import java.util.List;

/**
 * 某一天的订单；date 是当天的时间戳，year/month/day 由它得出（month 从 0 开始）
 */
public class DateOrdersBean {
    private long date;
    private int year;
    /**
     * Zero-based, so December is 11.
     */
    private int month;
    private int day;
    private List<OrderBean> orderList;

    /**
     * setDate does not update year, month or day; whoever fills this bean must set them to match.
     */
    public void setDate(long date) {
        this.date = date;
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

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }
}
