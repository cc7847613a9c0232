/*
 * Saves message rows through the DAO and rebuilds typed message beans from them. A row's stored
 * type name is mapped to a MsgType constant, and that constant builds the BaseMsgBean from the row
 * and the shared Gson; rows with an unrecognised type are dropped. Lists are read per user id, 40
 * rows a page.
 */
package flt.student.database.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import flt.student.database.dao.impl.MsgDao;
import flt.student.database.model.MsgModel;
import flt.student.database.model.bean.MsgType;
import flt.student.database.util.UserIdDbUtil;
import flt.student.model.msg.BaseMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description：消息相关的服务
 */

public class MsgService {

    private static MsgService service;
    private MsgDao mDao;
    private Gson gson;

    public static MsgService getService(Context context){
        if(service == null){
            service = new MsgService(context);
        }

        return service;
    }

    private MsgService(Context context) {
        mDao = new MsgDao(context);
        gson = new Gson();
    }

    /**
     * 添加一条消息
     * @param msgBean
     * @return
     */
    public int addMsg(MsgModel msgBean, Context context){

        // The context is not used; the model goes to the DAO as given.
        return mDao.addItem(msgBean);
    }

    /**
     * 根据id获取消息
     * @param msgId
     * @return
     */
    public BaseMsgBean getMsgById(String msgId) {
        MsgModel model = mDao.queryById(msgId);
        // An unknown or null type name makes this return null instead of throwing.
        MsgType msgTypeEnum = msgTypeOf(model.getMsgType());

        if(msgTypeEnum == null){
            return null;
        }

        return msgTypeEnum.getMsgFromModel(model, gson);
    }

    /**
     * 修改某条消息为已读
     * @param msgBean
     * @return
     */
    public int modifyMsgRead(BaseMsgBean msgBean){

        MsgModel model = mDao.queryById(msgBean.getMsgId());
        // The row is looked up again by the bean's id, so only the stored row's read flag changes,
        // not from the bean's other fields.
        model.setRead(true);
        return mDao.updateItem(model);
    }

    /**
     * 根据id删除消息
     * @param msgId
     * @return
     */
    public Integer delMsg(String msgId){
        if(TextUtils.isEmpty(msgId)){
            return 0;
        }
        return mDao.delItemById(msgId);
    }

    /**
     * 获取某一页（即[start-end]）的缓存消息
     * @param pageNo
     * @return
     */
    public List<BaseMsgBean> getMsgListByPage(Context context, int pageNo){

        String account = UserIdDbUtil.getUserId(context);
        // Messages are keyed by user id, not by the account the address and collection services
        // use; 40 is the page size passed with the page number.
        List<MsgModel> modelList = mDao.getLimitMsgByUserId(account, pageNo, 40);

        List<BaseMsgBean> msgList = parseMsgModelList(modelList);

        return msgList;
    }

    /**
     * 转换消息列表
     * @param modelList
     * @return
     */
    private List<BaseMsgBean> parseMsgModelList(List<MsgModel> modelList){
        // Null for no rows; if every row has an unknown type the result is an empty list instead,
        // and any page may come back with fewer than 40 entries.
        if(modelList == null || modelList.size() == 0){
            return null;
        }

        List<BaseMsgBean> msgList = new ArrayList<BaseMsgBean>();
        for(MsgModel model : modelList){

            MsgType msgTypeEnum = msgTypeOf(model.getMsgType());
            if(msgTypeEnum == null){
                continue;
            }
            BaseMsgBean msg = msgTypeEnum.getMsgFromModel(model, gson);
            msgList.add(msg);
        }

        return msgList;
    }

    /**
     * The stored type name as its enum constant, or null for an unknown or null name.
     */
    private MsgType msgTypeOf(String msgType) {
        try {
            // valueOf throws NullPointerException for null and IllegalArgumentException for an
            // unknown name; both are RuntimeExceptions and are caught below.
            return MsgType.valueOf(msgType);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void clear() {
        mDao.clearTable();
    }
}
