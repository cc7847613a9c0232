/*
 * Event pairing an OrderBean with an int action code that names what happened to it.
 */
package flt.student.model.order.event;

import flt.student.model.common.OrderBean;

/**
 * Package:   flt.student.model.order.event
 * <p>
 * Description: 订单的改变
 */
public class OrderChangedEvent {
    private int action;
    private OrderBean order;

    /**
     * Each code adds 100 to the one before, giving 100, 200, 300, 400 and 500, so all five differ.
     */
    public static int ACTION_CANCEL = 100;
    public static int ACTION_PAY = ACTION_CANCEL + 100;
    public static int ACTION_MODIFY = ACTION_PAY + 100;
    public static int ACTION_CONFIRM_CLASS = ACTION_MODIFY + 100;
    public static int ACTION_COMMENT = ACTION_CONFIRM_CLASS + 100;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }
}
