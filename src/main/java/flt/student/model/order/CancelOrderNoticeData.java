/*
 * Pairs the order to cancel with the reason text, so both travel together to the cancel notice
 * dialog.
 */
package flt.student.model.order;

import flt.student.model.common.OrderBean;

/**
 * 取消订单前的提示框所带的数据：要取消的订单和取消原因
 */
public class CancelOrderNoticeData {
    private OrderBean order;
    private String reason;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
