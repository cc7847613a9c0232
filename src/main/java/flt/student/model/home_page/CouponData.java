/*
 * Plain holder for one coupon's name, description, value, remaining value, expiry and creation
 * details.
 */
package flt.student.model.home_page;

/**
 * 优惠券
 */
public class CouponData {
    private String id;
    private String couponName;
    private String couponDesc;
    private String poingType;
    /**
     * value and remainValue are doubles and read 0 when never set.
     */
    private double value;
    private double remainValue;
    //有效期，时间戳，null 表示不过期
    private Long validityPeriod;
    /**
     * Unlike validityPeriod, a primitive long, so it reads 0 rather than null when absent.
     */
    private long createOn;
    private String createBy;
    private String memo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setPoingType(String poingType) {
        this.poingType = poingType;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getRemainValue() {
        return remainValue;
    }

    public void setRemainValue(double remainValue) {
        this.remainValue = remainValue;
    }

    /**
     * Returns the boxed Long as it is; callers must check for null (no expiry) before comparing,
     * because unboxing null into a long throws NullPointerException.
     */
    public Long getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(Long validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
