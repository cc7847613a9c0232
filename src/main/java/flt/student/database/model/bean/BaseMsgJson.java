/*
 * Holds a message's title and body as read from or written to the JSON kept in MsgModel;
 * OrderMsgJson extends it with order fields.
 */
package flt.student.database.model.bean;

/**
 * MsgModel 中保存的消息内容（JSON）：标题和正文
 */
public class BaseMsgJson {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
