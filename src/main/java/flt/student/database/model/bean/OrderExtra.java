package flt.student.database.model.bean;

/**
 * 推送自定义消息的附加字段（cn.jpush.android.EXTRA 的 JSON）：
 * type 是 MsgType 的名字，title 是标题，orderId 和 orderStatus 是相关订单的 id 和状态
 */
public class OrderExtra {
    private String type;
    private String title;
    private String orderId;
    private String orderStatus;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
