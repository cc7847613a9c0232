/*
 * Turns a stored MsgModel into a message bean, with each enum constant choosing the parser for its
 * kind of message. ORDER builds an OrderMsg that also carries the order id and status, while
 * POINT, ACCOUNT, ADMIN and COMMENT all fill a plain BaseMsgBean through parseBaseMsg. The caller
 * supplies the Gson instance used to read the model's JSON text.
 */
package flt.student.database.model.bean;

import com.google.gson.Gson;

import flt.student.database.model.MsgModel;
import flt.student.model.msg.BaseMsgBean;
import flt.student.model.msg.OrderMsg;

/**
 * 解析持久层数据
 */
public enum MsgType {
    ORDER{
        @Override
        public BaseMsgBean getMsgFromModel(MsgModel model, Gson gson) {
            return parseOrderMsg(model, gson);
        }
    },POINT{
        @Override
        public BaseMsgBean getMsgFromModel(MsgModel model, Gson gson) {
            BaseMsgBean baseBean = new BaseMsgBean();
            parseBaseMsg(model, baseBean, gson);
            return baseBean;
        }
    },ACCOUNT{
        @Override
        public BaseMsgBean getMsgFromModel(MsgModel model, Gson gson) {
            BaseMsgBean baseBean = new BaseMsgBean();
            parseBaseMsg(model, baseBean, gson);
            return baseBean;
        }
    },ADMIN{
        @Override
        public BaseMsgBean getMsgFromModel(MsgModel model, Gson gson) {
            BaseMsgBean baseBean = new BaseMsgBean();
            parseBaseMsg(model, baseBean, gson);
            return baseBean;
        }
    },COMMENT{
        @Override
        public BaseMsgBean getMsgFromModel(MsgModel model, Gson gson) {
            BaseMsgBean baseBean = new BaseMsgBean();
            parseBaseMsg(model, baseBean, gson);
            return baseBean;
        }
    };

    /**
     * Implemented by every constant; the caller picks the constant, so a model is parsed as
     * whatever type that constant names.
     */
    public abstract BaseMsgBean getMsgFromModel(MsgModel model, Gson gson);

    protected OrderMsg parseOrderMsg(MsgModel model, Gson gson){
        OrderMsg msgBean = new OrderMsg();
        msgBean.setMsgId(model.getId());
        // getTime() turns the stored Date into epoch milliseconds; a model without createTime
        // would throw here.
        msgBean.setMsgTime(model.getCreateTime().getTime());
        msgBean.setIsRead(model.isRead());
        msgBean.setMsgType(model.getMsgType());
        // Title and message come from the JSON text, not from MsgModel columns; Gson returns null
        // for null JSON, so msgJson must be present.
        OrderMsgJson orderMsg = parseOrderJson(model.getMsgJson(), gson);
        msgBean.setOrderId(orderMsg.getOrderId());
        msgBean.setOrderStatus(orderMsg.getOrderStatus());
        msgBean.setMsgTitle(orderMsg.getTitle());
        msgBean.setMsgContent(orderMsg.getMessage());
        return msgBean;
    }

    protected void parseBaseMsg(MsgModel model, BaseMsgBean baseMsg, Gson gson){
        baseMsg.setMsgId(model.getId());
        // Same header fields as parseOrderMsg, but the JSON is read as BaseMsgJson, which supplies
        // only title and message.
        baseMsg.setMsgTime(model.getCreateTime().getTime());
        baseMsg.setIsRead(model.isRead());
        baseMsg.setMsgType(model.getMsgType());
        BaseMsgJson baseMsgJson = parseBaseJson(model.getMsgJson(), gson);
        baseMsg.setMsgTitle(baseMsgJson.getTitle());
        baseMsg.setMsgContent(baseMsgJson.getMessage());
    }

    protected OrderMsgJson parseOrderJson(String json, Gson gson){
        OrderMsgJson msg = gson.fromJson(json, OrderMsgJson.class);
        return msg;
    }

    protected BaseMsgJson parseBaseJson(String json, Gson gson){
        BaseMsgJson msg = gson.fromJson(json, BaseMsgJson.class);
        return msg;
    }
}
