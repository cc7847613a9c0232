/*
 * Request body asking for a payment string: the order's id and the chosen payment method.
 */
package flt.httplib.http.pay;

/**
 * 获取支付串的请求体
 */
public class PaymentBodyParams {

    private String orderID;
    // PaymentType 中的支付方式
    private String methodType;

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }
}
