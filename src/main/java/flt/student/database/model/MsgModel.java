/*
 * Maps one received push message to a row of tb_msg through ORMLite, with the create_time column
 * inherited from BaseEntity. The message id column is the primary key, so each id can occupy only
 * one row; the body is kept as a JSON string and the type as a plain name string.
 */
package flt.student.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import flt.student.database.model.base.BaseEntity;

/**
 * 推送来的消息，一条一行；消息内容以 JSON 保存，msgType 是 MsgType 的名字
 */
@DatabaseTable(tableName = MsgModel.TABLE_MSG)
public class MsgModel extends BaseEntity {
    /**
     * The public column names are the same strings the annotations use, so queries written with
     * them match the created table.
     */
    public static final String TABLE_MSG = "tb_msg";
    public static final String TABLE_MSG_ID = "msg_id";
    public static final String TABLE_MSG_USERID = "msg_userId";
    public static final String TABLE_MSG_TYPE = "msg_type";
    public static final String TABLE_MSG_JSON = "msg_json";
    public static final String TABLE_MSG_READ = "msg_read";

    /**
     * 推送的消息 id
     */
    @DatabaseField(columnName = TABLE_MSG_ID, id = true)
    private String id;

    @DatabaseField(columnName = TABLE_MSG_USERID)
    private String userId;

    @DatabaseField(columnName = TABLE_MSG_TYPE)
    private String msgType;

    @DatabaseField(columnName = TABLE_MSG_JSON)
    private String msgJson;

    /**
     * A primitive boolean, so a new model starts unread (false) until setRead changes it.
     */
    @DatabaseField(columnName = TABLE_MSG_READ)
    private boolean read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgJson() {
        return msgJson;
    }

    public void setMsgJson(String msgJson) {
        this.msgJson = msgJson;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
