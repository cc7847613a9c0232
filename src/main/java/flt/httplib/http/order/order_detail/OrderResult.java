/*
 * Full order record returned by order detail and order changes: store and student identity, head
 * counts, group layout, status, money amounts, flags, timestamps, and the lists of lesson items
 * and coupons. Every field is read-only and nothing here computes or checks one value against
 * another, so totals such as grandTotal are taken as received. Primitive fields default to 0
 * unless filled, while the boxed Double and Long fields default to null, so callers must check
 * those before unboxing.
 */
package flt.httplib.http.order.order_detail;

import flt.httplib.base.BaseHttpResult;

import java.util.List;

/**
 * 订单详情，也是下单、修改订单、修改订单状态的返回结果
 */
public class OrderResult extends BaseHttpResult {

    private String id;
    private String orderNo;
    private String storeID;
    private String storeName;
    private String storeImgUrl;
    private String storeContactPhone;
    private String userID;
    private String userNickName;
    private String userImgUrl;
    private String contactPhone;
    /**
     * Primitive counts default to 0 when never filled, so 0 cannot be told apart from a missing
     * value.
     */
    private int userCount;
    private int userAge;
    private int itemCount;
    private int groupCount;
    // 每组课时长（小时）
    private double groupAmount;
    private String orderStatus;
    private String orderType;
    private String addressType;
    private String address;
    private String description;
    private String createBy;
    /**
     * Money fields are boxed Doubles; unboxing a null one, for example in arithmetic, throws
     * NullPointerException.
     */
    private Double totalAmount;
    private Double discountAmount;
    // 应付金额
    private Double grandTotal;
    private Double paymentAmount;
    private Double costAmount;
    /**
     * Kept as ints rather than booleans; the values used are not defined in this class.
     */
    private int isConfirmed;
    private int isCommented;
    // 时间戳
    private Long createOn;
    /**
     * Like createOn these are boxed and may be null; getEta_old and getEtc_old return their own
     * stored fields, not values derived from eta and etc.
     */
    private Long eta;
    private Long etc;
    private Long eta_old;
    private Long etc_old;
    /**
     * Lesson items and coupons come as separate lists, the coupons under the name orderPoints.
     */
    private List<ResultOrderItem> orderItems;
    private List<ResultOrderCoupons> orderPoints;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImgUrl() {
        return storeImgUrl;
    }

    public String getStoreContactPhone() {
        return storeContactPhone;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getUserAge() {
        return userAge;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    /**
     * Not combined with groupCount here; a total duration, say 3 groups of 1.5 hours giving 4.5,
     * has to be computed by the caller.
     */
    public double getGroupAmount() {
        return groupAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public Double getPaymentAmount() {
        return paymentAmount;
    }

    public Double getCostAmount() {
        return costAmount;
    }

    public int getIsConfirmed() {
        return isConfirmed;
    }

    public int getIsCommented() {
        return isCommented;
    }

    public Long getCreateOn() {
        return createOn;
    }

    public Long getEta() {
        return eta;
    }

    public Long getEtc() {
        return etc;
    }

    public Long getEta_old() {
        return eta_old;
    }

    public Long getEtc_old() {
        return etc_old;
    }

    public List<ResultOrderItem> getOrderItems() {
        return orderItems;
    }

    public List<ResultOrderCoupons> getOrderPoints() {
        return orderPoints;
    }
}
