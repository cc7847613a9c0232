/*
 * Runs the two payment flows for an order. Each flow has its own PaymentRequest. For Alipay, a
 * successful request passes the pay string to aliPay, which calls the SDK on a worker thread and
 * posts the result back to the main looper. For WeChat, wechatPay parses the string, signs a
 * PayReq and sends it to the WeChat app. Alipay outcomes reach IPayListener as success, waiting or
 * failure according to resultStatus. WeChat request failures only show a toast. Each callback
 * checks listener when it fires, so setOnPayListener may be called later.
 */
package flt.student.pay_way;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import flt.student.net.base.BaseRequest;
import flt.student.net.pay.PaymentRequest;
import flt.student.pay_way.wechat.uitl.WebChatPayUtil;
import flt.student.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付: asks the server for the order's pay string, then hands it to the Alipay or WeChat client.
 * Alipay answers through IPayListener; WeChat answers later through its own entry activity.
 */
public class PayWay {

    private static final String ALI_SUCCESS = "9000";
    private static final String ALI_WAITING = "8000";

    private Context mContext;
    private IPayListener listener;
    private PaymentRequest mAliPayRequest;
    private PaymentRequest mWechatPayRequest;
    /**
     * Bound to the main looper, so Alipay results reach the listener on the UI thread even though
     * they are produced on a worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * For the Alipay flow the context must be an Activity, since aliPay casts it.
     */
    public PayWay(Context context) {
        mContext = context;
        initAliPayRequest();
        initWechatPayRequest();
    }

    public void setOnPayListener(IPayListener listener) {
        this.listener = listener;
    }

    public void requestAliPay(String orderId) {
        mAliPayRequest.requestAliPay(orderId);
    }

    public void requestWechatPay(String orderId) {
        mWechatPayRequest.requestWechatPay(orderId);
    }

    private void initAliPayRequest() {
        mAliPayRequest = new PaymentRequest(mContext);
        mAliPayRequest.setOnRequestListener(new BaseRequest.IRequestListener<String>() {
            @Override
            public void onSuccess(String payStr) {
                aliPay(payStr);
            }

            @Override
            public void onFial(String desc, int code) {
                if (listener != null) {
                    // A request failure reports its numeric code as text, in the same slot where
                    // onAliPayResult passes the resultStatus string.
                    listener.failAliPay(String.valueOf(code), desc);
                }
            }
        });
    }

    private void initWechatPayRequest() {
        mWechatPayRequest = new PaymentRequest(mContext);
        mWechatPayRequest.setOnRequestListener(new BaseRequest.IRequestListener<String>() {
            @Override
            public void onSuccess(String payStr) {
                wechatPay(payStr);
            }

            @Override
            public void onFial(String desc, int code) {
                // WeChat request failures never reach IPayListener; the user sees only the
                // description.
                ToastUtil.show(desc);
            }
        });
    }

    /**
     * PayTask.pay blocks until the user leaves Alipay, so it runs off the main thread and the
     * answer is posted back to it.
     */
    private void aliPay(final String payStr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask((Activity) mContext).pay(payStr, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAliPayResult(result);
                    }
                });
            }
        }).start();
    }

    private void onAliPayResult(String result) {
        if (listener == null) return;
        String status = getAliValue(result, "resultStatus");
        String memo = getAliValue(result, "memo");
        // Any other status is a failure, including "" from a missing field.
        if (ALI_SUCCESS.equals(status)) {
            listener.succAliPay(status, memo);
        } else if (ALI_WAITING.equals(status)) {
            // 支付结果确认中
            listener.waitingAliPay(status, memo);
        } else {
            listener.failAliPay(status, memo);
        }
    }

    /**
     * Reads one field of Alipay's "key={value};key={value}" answer.
     */
    private static String getAliValue(String result, String key) {
        String prefix = key + "={";
        int start = result.indexOf(prefix);
        // A missing key yields "" rather than null, so the equals checks in onAliPayResult never
        // see null.
        if (start < 0) return "";
        start += prefix.length();
        // For "resultStatus={X};memo={done}" and key "memo", the prefix "memo={" is found at 17,
        // start moves to 23, and the value runs to the next "}" at 27, giving "done".
        return result.substring(start, result.indexOf("}", start));
    }

    /**
     * The pay string is WeChat's unified-order answer (xml with appid, mch_id, prepay_id); the
     * request to the WeChat client is signed here, as WebChatPayUtil provides.
     */
    private void wechatPay(String payStr) {
        Map<String, String> xml = WebChatPayUtil.decodeXml(payStr);
        if (xml == null) return; // not xml: nothing to hand to WeChat
        String appId = xml.get("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        api.registerApp(appId);
        // If canPay is false the method returns with nothing sent and no callback.
        if (!WebChatPayUtil.canPay(api)) return;

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = xml.get("mch_id");
        req.prepayId = xml.get("prepay_id");
        // The fixed package value of WeChat app pay; it is also one of the signed fields.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = WebChatPayUtil.genNonceStr();
        req.timeStamp = String.valueOf(WebChatPayUtil.genTimeStamp());

        // The signature covers the six request fields under WeChat's lowercase key names with the
        // same values set on req, so req must not change after signing.
        Map<String, String> signParams = new HashMap<>();
        signParams.put("appid", req.appId);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("package", req.packageValue);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("timestamp", req.timeStamp);
        req.sign = WebChatPayUtil.genSign(signParams);

        api.sendReq(req);
    }

    /**
     * Only the Alipay flow calls these. code is the resultStatus or the request error code as
     * text, and msg is the memo or the error description.
     */
    public interface IPayListener {
        void succAliPay(String code, String msg);

        void waitingAliPay(String code, String msg);

        void failAliPay(String code, String msg);
    }
}
