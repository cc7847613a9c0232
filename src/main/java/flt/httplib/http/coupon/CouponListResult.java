/*
 * Holds the parsed coupon or points list. Top-level fields describe the owner and the kind of
 * record with an overall amount, and pointItems holds one ResultPoints entry per coupon or points
 * record. Every field has a plain get/set pair with no checks or conversions, so values stay
 * exactly as they were set.
 */
package flt.httplib.http.coupon;

import flt.httplib.base.BaseHttpResult;

import java.util.List;

/**
 * 功能描述：优惠券列表
 */
public class CouponListResult extends BaseHttpResult {

    /**
     * userID : 用户ID
     * userName : 用户名
     * pointType : 类型 COUPON 优惠券 POINT 积分
     * piontAmount : 优惠券金额 积分数
     * pointItems : 优惠券记录列表
     */

    private String id;
    /**
     * userID and userName identify the account the list belongs to.
     */
    private String userID;
    private String userName;
    /**
     * List-level type, COUPON or POINT as in the field notes above, separate from each item's own
     * pointType.
     */
    private String pointType;
    /**
     * A double, so it can hold either a coupon amount or a points count; the piontAmount spelling
     * is used the same way by the getter and setter.
     */
    private double piontAmount;
    /**
     * Stays null until setPointItems is called.
     */
    private List<ResultPoints> pointItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public double getPiontAmount() {
        return piontAmount;
    }

    public void setPiontAmount(double piontAmount) {
        this.piontAmount = piontAmount;
    }

    public List<ResultPoints> getPointItems() {
        return pointItems;
    }

    public void setPointItems(List<ResultPoints> pointItems) {
        this.pointItems = pointItems;
    }

    /**
     * Static nested class, so entries can be created without an outer CouponListResult instance.
     */
    public static class ResultPoints{

        private String id;
        private String pointName;
        private String pointDescription;
        /**
         * Per-item type, which can be read for each entry without the list-level pointType.
         */
        private String pointType;
        /**
         * value and valueRemain are both doubles and are stored independently, with no check that
         * one does not exceed the other.
         */
        private double value;
        private double valueRemain;
        /**
         * A boxed Long, so it can be null when unset, unlike createOn below.
         */
        private Long validityPeriod;//有效期，时间戳格式
        /**
         * A primitive long, so it reads 0 rather than null when it was never set.
         */
        private long createOn;//时间戳格式
        private String extraCode;
        private String createBy;
        private String memo;
        /**
         * Stored as a string and passed back unchanged by the accessors.
         */
        private String pointBatchID;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getPointDescription() {
            return pointDescription;
        }

        public void setPointDescription(String pointDescription) {
            this.pointDescription = pointDescription;
        }

        public String getPointType() {
            return pointType;
        }

        public void setPointType(String pointType) {
            this.pointType = pointType;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public double getValueRemain() {
            return valueRemain;
        }

        public void setValueRemain(double valueRemain) {
            this.valueRemain = valueRemain;
        }

        public Long getValidityPeriod() {
            return validityPeriod;
        }

        public void setValidityPeriod(Long validityPeriod) {
            this.validityPeriod = validityPeriod;
        }

        public long getCreateOn() {
            return createOn;
        }

        public void setCreateOn(long createOn) {
            this.createOn = createOn;
        }

        public String getExtraCode() {
            return extraCode;
        }

        public void setExtraCode(String extraCode) {
            this.extraCode = extraCode;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getPointBatchID() {
            return pointBatchID;
        }

        public void setPointBatchID(String pointBatchID) {
            this.pointBatchID = pointBatchID;
        }
    }
}
