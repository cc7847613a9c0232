/*
 * An event that carries one calendar day with the orders fetched for it, a page-scroll direction
 * and an optional failure event. Both constructors leave the order list, the scroll type and the
 * failure unset, so receivers read null until the setters are called.
 */
package flt.student.model.schedule.event;

import flt.student.model.base.BaseEvent;
import flt.student.model.common.OrderBean;
import flt.student.model.event.FailRequestEvent;
import flt.student.model.schedule.CalenderDay;

import java.util.List;

public class SelectedDayEvent extends BaseEvent {

    /**
     * This says whether the selection needs no page scroll, or a scroll to the last or the next
     * page.
     */
    public enum ScrolType {
        NOT_SCROLL,
        LAST_PAGE,
        NEXT_PAGE
    }

    private List<OrderBean> orderList;
    private CalenderDay day;
    private ScrolType scrolType;

    private FailRequestEvent failEvent;

    public FailRequestEvent getFailEvent() {
        return failEvent;
    }

    public void setFailEvent(FailRequestEvent failEvent) {
        this.failEvent = failEvent;
    }

    public SelectedDayEvent(CalenderDay day) {
        this.day = day;
    }

    public SelectedDayEvent() {
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    public CalenderDay getDay() {
        return day;
    }

    public void setDay(CalenderDay day) {
        this.day = day;
    }

    public ScrolType getScrolType() {
        return scrolType;
    }

    public void setScrolType(ScrolType scrolType) {
        this.scrolType = scrolType;
    }
}
