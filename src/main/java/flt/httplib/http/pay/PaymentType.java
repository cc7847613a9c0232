package flt.httplib.http.pay;

/**
 * 支付方式
 */
public class PaymentType {
	/**支付宝*/
	public static String PAY_TYPE_ALIPAY = "ALIPAY";
	/**微信*/
	public static String PAY_TYPE_WECHAT = "WEIXIN";
}
