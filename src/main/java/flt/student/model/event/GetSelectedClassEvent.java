/*
 * Event bundling selected class times, order items and a repeat-week count.
 */
package flt.student.model.event;

import flt.student.model.base.BaseEvent;
import flt.student.model.common.OrderBean;

import java.util.List;

public class GetSelectedClassEvent extends BaseEvent {
    /**
     * Both lists stay null until set, and the setters keep the caller's list itself, so later
     * edits to that list show through the event.
     */
    private List<OrderBean.OrderTime> classList;

    private List<OrderBean.OrderItem> orderItemList;
    /**
     * Defaults to 0 when never set.
     */
    private int repeakWeek;

    public int getRepeakWeek() {
        return repeakWeek;
    }

    public void setRepeakWeek(int repeakWeek) {
        this.repeakWeek = repeakWeek;
    }

    public List<OrderBean.OrderItem> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderBean.OrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public List<OrderBean.OrderTime> getClassList() {
        return classList;
    }

    public void setClassList(List<OrderBean.OrderTime> classList) {
        this.classList = classList;
    }
}
