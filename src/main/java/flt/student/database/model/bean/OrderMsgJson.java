/*
 * Adds the related order's id and status to the title and body of BaseMsgJson, for order messages
 * whose JSON is stored in MsgModel.
 */
package flt.student.database.model.bean;

/**
 * 订单消息的内容（JSON）：标题、正文，加上订单 id 和订单状态（OrderStatusEnum 的名字）
 */
public class OrderMsgJson extends BaseMsgJson {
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
