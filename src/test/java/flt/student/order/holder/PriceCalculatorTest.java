/*
 * Checks PriceCalculator.calculatorPrice, which writes the total, discount and amount due into an
 * OrderBean from a TeacherBean's prices. Each case builds a teacher at 120 one-to-one and 72
 * group, plus an order with a type, hours a class, a class count and an optional single coupon,
 * then compares the three amounts within 0.001.
 */
package flt.student.order.holder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;

import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderTypeEnum;

/** The order's price: hourly price x hours a class x classes, less a coupon of at most one class. */
public class PriceCalculatorTest {

    private static OrderBean priced(OrderTypeEnum type, double hours, int classes, Double coupon) {
        TeacherBean t = new TeacherBean();
        t.setOneToOnePrice(120);
        // Both prices are set so each order type picks its own: one-to-one gives 1.5 × 4 × 120 =
        // 720, group gives 2 × 3 × 72 = 432.
        t.setOneToMorePrice(72);
        OrderBean o = new OrderBean();
        o.setOrderType(type);
        o.setGroupAmount(hours);
        o.setGroupCount(classes);
        if (coupon != null) {
            OrderBean.OrderCoupons c = new OrderBean.OrderCoupons();
            c.setValue(coupon);
            o.setOrderPoints(Collections.singletonList(c));
        }
        PriceCalculator.calculatorPrice(t, o);
        return o;
    }

    private static void assertPrice(OrderBean o, double total, double discount, double due) {
        assertEquals(total, o.getOrderTotalAmount(), 0.001);
        assertEquals(discount, o.getOrderDiscountAmount(), 0.001);
        assertEquals(due, o.getOrderShouldPayAmount(), 0.001);
    }

    @Test
    public void oneToOneAndGroupPricesLessTheCoupon() {
        assertPrice(priced(OrderTypeEnum.One_New, 1.5, 4, null), 720, 0, 720);
        assertPrice(priced(OrderTypeEnum.One_Modify, 1.5, 4, 20.0), 720, 20, 700);
        assertPrice(priced(OrderTypeEnum.Together_New, 2, 3, 20.0), 432, 20, 412);
        assertPrice(priced(OrderTypeEnum.Together_Modify, 2, 3, null), 432, 0, 432);
    }

    @Test
    public void theCouponTakesOffAtMostOneClassAndNothingIsOwedBelowZero() {
        // One class is 1.5 × 120 = 180, so a 200 coupon gives 180 off: 360 - 180 = 180, and with
        // one class 180 - 180 = 0.
        assertPrice(priced(OrderTypeEnum.One_New, 1.5, 2, 200.0), 360, 180, 180);
        assertPrice(priced(OrderTypeEnum.One_New, 1.5, 1, 200.0), 180, 180, 0);
        assertPrice(priced(OrderTypeEnum.One_New, 1.5, 0, 200.0), 0, 180, 0);   // no classes picked yet
        assertPrice(priced(null, 1.5, 2, 20.0), 0, 0, 0);                      // no known order type, no price
    }
}
