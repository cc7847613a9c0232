/*
 * One coupon applied to an order, read-only: its id, name, description, a nullable Double value
 * and an extra code, as listed in OrderResult's orderPoints.
 */
package flt.httplib.http.order.order_detail;

/**
 * 订单使用的优惠券
 */
public class ResultOrderCoupons {

    private String pointID;
    private String pointName;
    private String pointDescription;
    private Double value;
    private String extraCode;

    public String getPointID() {
        return pointID;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointDescription() {
        return pointDescription;
    }

    public Double getValue() {
        return value;
    }

    public String getExtraCode() {
        return extraCode;
    }
}
