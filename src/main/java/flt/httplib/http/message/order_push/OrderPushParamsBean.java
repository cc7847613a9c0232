/*
 * Request body that pushes a message about one order: a title and message text, the order id, and
 * pushObject naming who receives it; write-only through setters.
 */
package flt.httplib.http.message.order_push;

/**
 * 推送课程订单消息的请求体
 */
public class OrderPushParamsBean {

    private String title;
    private String message;
    private String orderId;
    // 推送对象，见 PushObect
    private String pushObject;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPushObject(String pushObject) {
        this.pushObject = pushObject;
    }
}
