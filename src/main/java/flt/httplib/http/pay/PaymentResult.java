/*
 * Response carrying the payment string for an order, read-only through getPayStr.
 */
package flt.httplib.http.pay;

import flt.httplib.base.BaseHttpResult;

/**
 * 订单支付串
 */
public class PaymentResult extends BaseHttpResult {

    private String payStr;

    public String getPayStr() {
        return payStr;
    }
}
