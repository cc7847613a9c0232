/*
 * Adds to FailRequestEvent a flag marking whether the failed calendar page contains the selected
 * day.
 */
package flt.student.model.event;

/**
 * 日历某一页的订单请求失败；selectedDay 表示选中的日期是否在这一页的月份
 */
public class FailGetDateOrderRequestEvent extends FailRequestEvent {
    private boolean selectedDay;

    public boolean isSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(boolean selectedDay) {
        this.selectedDay = selectedDay;
    }
}
