/*
 * Display model for one message in the list, with id, type name, title, body, time and read flag;
 * OrderMsg extends it with order details.
 */
package flt.student.model.msg;

/**
 * 消息列表里的一条消息；msgType 是 MsgType 的名字，msgTime 是时间戳
 */
public class BaseMsgBean {
    private String msgId;
    private String msgType;
    private String msgTitle;
    private String msgContent;
    /**
     * A long timestamp; it reads 0 when never set.
     */
    private long msgTime;
    /**
     * Exposed as isRead and setIsRead; a new message starts unread.
     */
    private boolean isRead;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
