/*
 * Handles JPush broadcasts by their action string. Custom messages are turned into a MsgModel,
 * stored through MsgService, read back by id and posted on the default EventBus as a MsgEvent. An
 * opened notification starts MainActivity on the message tab. Registration and
 * received-notification broadcasts lead only to logging, since the notification handler is empty.
 */
package flt.student.jpush_receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import flt.student.config.UserConfig;
import flt.student.database.model.MsgModel;
import flt.student.database.model.bean.OrderExtra;
import flt.student.database.model.bean.OrderMsgJson;
import flt.student.database.service.MsgService;
import flt.student.main.controller.MainActivity;
import flt.student.model.event.MsgEvent;
import flt.student.model.msg.BaseMsgBean;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";
    /**
     * Fetched on the first broadcast and kept for later broadcasts handled by the same receiver
     * instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                .getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                .getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                .getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
    }

    private void openNotification(Context context, Bundle bundle) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("tab", "tab_msg");
        // The receiver's context is not an Activity, and starting an activity from such a context
        // requires FLAG_ACTIVITY_NEW_TASK.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

    /**
     * The extra field carries the order JSON, the message field carries the body text, and the
     * message id becomes the stored record's id.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.EXTRA");
        String content = bundle.getString("cn.jpush.android.MESSAGE");
        String msg_id = bundle.getString("cn.jpush.android.MSG_ID");
        saveOrderMsg(msg_id, content, message, context);
    }

    /**
     * The steps are ordered: turnOrderExtraToJson sets the message type on msgModel as a side
     * effect, so it must run before the event reads getMsgType. When the extra does not parse, the
     * stored JSON is null and the type is left unset. The record is saved first and then looked up
     * by the same id, so the event carries the service's BaseMsgBean form of the message.
     */
    private void saveOrderMsg(String msgId, String content, String message,
            Context context) {
        MsgModel msgModel = new MsgModel();
        msgModel.setId(msgId);
        msgModel.setUserId(UserConfig.getInstance(context).getUserId());
        String contentJson = turnOrderExtraToJson(message, content, msgModel);
        msgModel.setMsgJson(contentJson);
        msgModel.setRead(false);
        msgModel.setCreateTime(new Date());
        MsgService.getService(context).addMsg(msgModel, context);
        BaseMsgBean msgBean = MsgService.getService(context).getMsgById(msgId);
        MsgEvent event = new MsgEvent();
        event.setMsgType(msgModel.getMsgType());
        event.setMsg(msgBean);
        Log.i("EVENT", "post event:" + event.toString());
        EventBus.getDefault().post(event);
    }

    /**
     * Parse errors are swallowed, and Gson returns null for a null string, so either case returns
     * null without touching msgModel. On success the model's type comes from the extra. The body
     * text is combined with the title, order id and status into an OrderMsgJson, which is
     * serialized back to JSON.
     */
    private String turnOrderExtraToJson(String message, String content,
            MsgModel msgModel) {
        String contentJson = null;
        Gson gson = new Gson();
        OrderExtra orderExtra = null;
        try {
            orderExtra = gson.fromJson(message, OrderExtra.class);
        } catch (Exception e) {
        }
        if (orderExtra == null) {
            return null;
        }
        msgModel.setMsgType(orderExtra.getType());
        OrderMsgJson orderMsgJson = new OrderMsgJson();
        orderMsgJson.setTitle(orderExtra.getTitle());
        orderMsgJson.setMessage(content);
        orderMsgJson.setOrderId(orderExtra.getOrderId());
        orderMsgJson.setOrderStatus(orderExtra.getOrderStatus());
        contentJson = gson.toJson(orderMsgJson);
        return contentJson;
    }
}
