/*
 * Event carrying the chosen CouponData; leaving it null tells receivers that no coupon is to be
 * used.
 */
package flt.student.model.event;

import flt.student.model.base.BaseEvent;
import flt.student.model.home_page.CouponData;

/**
 * 选择了优惠券；coupon 为 null 表示不用优惠券
 */
public class SelectCouponEvent extends BaseEvent {
    private CouponData coupon;

    public CouponData getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponData coupon) {
        this.coupon = coupon;
    }
}
