/*
 * Holds a WeChat Pay payment string; payStr has a setter as well as a getter, so code can store it
 * directly.
 */
package flt.httplib.http.pay.wechatpay;

import flt.httplib.base.BaseHttpResult;

/**
 * 微信支付串（返回体原文）
 */
public class WechatPayResult extends BaseHttpResult {

    private String payStr;

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }
}
