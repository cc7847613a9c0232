/*
 * Reads pages of messages from MsgService and passes each result straight to the listener inside
 * the same call. Page 0 counts as a refresh and goes to successGetMsg; any other page goes to
 * successLoadMsg. The class also stores a message's read flag through the same service.
 */
package flt.student.msg_page.model;

import android.content.Context;

import flt.student.base.model_view.BaseDataGetter;
import flt.student.database.service.MsgService;
import flt.student.model.msg.BaseMsgBean;

import java.util.List;

public class MsgPageDataGetter extends BaseDataGetter<MsgPageDataGetter.onMsgViewDataGetterListener> {

    private boolean isRefresh;

    public void requestMsg(int page) {
        // This is recomputed on every call. For example, requestMsg(3) sets false and a later
        // requestMsg(0) sets true.
        isRefresh = page == 0;
        MsgService service = MsgService.getService(mContext);
        List<BaseMsgBean> msgList = service.getMsgListByPage(mContext, page);

        if (isRefresh) {
            listener.successGetMsg(msgList);
        } else {
            listener.successLoadMsg(msgList);
        }

    }

    public void setMsgHasRead(BaseMsgBean msg) {
        MsgService service = MsgService.getService(mContext);
        service.modifyMsgRead(msg);
    }

    public MsgPageDataGetter(Context mContext) {
        super(mContext);
    }

    public interface onMsgViewDataGetterListener {

        void successGetMsg(List<BaseMsgBean> list);

        void successLoadMsg(List<BaseMsgBean> list);

        void failGetMsg(String msg);
    }
}
