/*
 * Event sent after a push message is saved, carrying the message and its type name.
 */
package flt.student.model.event;

import flt.student.model.base.BaseEvent;
import flt.student.model.msg.BaseMsgBean;

/**
 * 收到推送消息后发出；msgType 是 MsgType 的名字，msg 是存好的消息
 */
public class MsgEvent extends BaseEvent {
    private String msgType;
    /**
     * Typed as BaseMsgBean, so an OrderMsg travels here too and needs a cast to reach its order
     * fields.
     */
    private BaseMsgBean msg;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public BaseMsgBean getMsg() {
        return msg;
    }

    public void setMsg(BaseMsgBean msg) {
        this.msg = msg;
    }
}
