/*
 * Request body for placing or changing an order; callers fill it through setters and it has no
 * getters. Besides the store and student fields it carries two lists: OrderItemsParams, one per
 * half-hour lesson slot with its group, prices and delivery time, and OrderPointsParams, one per
 * coupon used. Numbers such as userCount and userAge are strings here although OrderResult reports
 * them as ints, so callers format them before setting.
 */
package flt.httplib.http.order.post_order;

import java.util.List;

/**
 * 下单/修改订单的请求体
 */
public class OrderParamsBean {

    private String storeID;
    private String storeImgUrl;
    private String storeName;
    private String storeContactPhone;
    private String contactPhone;
    private String userID;
    private String userNickName;
    private String userImgUrl;
    private String orderType;
    private String addressType;
    private String address;
    /**
     * Strings here, so a count of 2 is set as "2"; nothing in this class checks that the text is
     * numeric.
     */
    private String userCount;
    private String userAge;
    private String description;
    // 修改订单的说明
    private String memo;
    /**
     * Lists are stored by reference, so changing a list after setting it changes this bean's
     * content too.
     */
    private List<OrderItemsParams> orderItems;
    private List<OrderPointsParams> orderPoints;

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setStoreImgUrl(String storeImgUrl) {
        this.storeImgUrl = storeImgUrl;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreContactPhone(String storeContactPhone) {
        this.storeContactPhone = storeContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOrderItems(List<OrderItemsParams> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOrderPoints(List<OrderPointsParams> orderPoints) {
        this.orderPoints = orderPoints;
    }

    /**
     * 课时：每项半小时
     */
    public static class OrderItemsParams {
        /**
         * productID, seqID and groupID are strings, whereas ResultOrderItem reports groupID as an
         * int.
         */
        private String productID;
        private String seqID;
        private String groupID;
        /**
         * quantity is a double; itemAmount and costItemAmount are not computed from it here, so a
         * quantity of 2 at unitPrice 50.0 needs setItemAmount(100.0) from the caller.
         */
        private double quantity;
        private double unitPrice;
        private double itemAmount;
        private double costUnitPrice;
        private double costItemAmount;
        /**
         * A primitive long, so deliveryOn stays 0 unless set.
         */
        private long deliveryOn;

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public void setSeqID(String seqID) {
            this.seqID = seqID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setItemAmount(double itemAmount) {
            this.itemAmount = itemAmount;
        }

        public void setCostUnitPrice(double costUnitPrice) {
            this.costUnitPrice = costUnitPrice;
        }

        public void setCostItemAmount(double costItemAmount) {
            this.costItemAmount = costItemAmount;
        }

        public void setDeliveryOn(long deliveryOn) {
            this.deliveryOn = deliveryOn;
        }
    }

    /**
     * 使用的优惠券
     */
    public static class OrderPointsParams {
        /**
         * Mirrors ResultOrderCoupons field by field, so a coupon read from an order can be copied
         * into a new request.
         */
        private String pointID;
        private String pointName;
        private String pointDescription;
        /**
         * value is a String here, while ResultOrderCoupons reports value as a Double.
         */
        private String value;
        private String extraCode;

        public void setPointID(String pointID) {
            this.pointID = pointID;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public void setPointDescription(String pointDescription) {
            this.pointDescription = pointDescription;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setExtraCode(String extraCode) {
            this.extraCode = extraCode;
        }
    }
}
