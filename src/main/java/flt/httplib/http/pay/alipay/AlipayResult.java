/*
 * Holds an Alipay payment string; unlike PaymentResult, payStr has a setter, so code can fill it
 * directly.
 */
package flt.httplib.http.pay.alipay;

import flt.httplib.base.BaseHttpResult;

/**
 * 支付宝支付串（返回体原文）
 */
public class AlipayResult extends BaseHttpResult {

    private String payStr;

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }
}
