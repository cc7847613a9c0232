/*
 * Order message for the message list, adding the related order's id and status name to the common
 * message fields.
 */
package flt.student.model.msg;

/**
 * 订单消息；orderStatus 是 OrderStatusEnum 的名字
 */
public class OrderMsg extends BaseMsgBean {
    private String orderId;
    private String orderStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
