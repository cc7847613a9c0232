/*
 * Derives an order's total, discount and amount due from the teacher's per-session price, which is
 * chosen by order type, and writes all three back onto the OrderBean. The price is multiplied by
 * the group amount for one session and by the group count as well for the whole order. The coupon
 * comes from the order's first points entry and is capped at one session's price. getDiscountPrice
 * repeats the capped-discount step without writing anything.
 */
package flt.student.order.holder;

import flt.student.model.common.OrderBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderTypeEnum;

/**
 * 计算订单的价格
 */
public class PriceCalculator {

    /**
     * 计算订单的各种金额
     *
     * @param orderBean
     */
    public static void calculatorPrice(TeacherBean teacherBean, OrderBean orderBean) {
        // Example: price 100, group amount 2 and group count 3 give a total of 600.
        double totalPrice = getTeacherPrice(orderBean, teacherBean) * orderBean.getGroupAmount() * orderBean.getGroupCount();
        orderBean.setOrderTotalAmount(totalPrice);

        double discountPrice = getCouponPrice(orderBean);
        double singlePrice = getTeacherPrice(orderBean, teacherBean) * orderBean.getGroupAmount();
        // 优惠金额不超过一次课的钱
        if (singlePrice < discountPrice) {
            discountPrice = singlePrice;
        }
        // Continuing the example, a coupon of 250 exceeds the single-session 200 and is cut to
        // 200, so 400 is due.
        orderBean.setOrderDiscountAmount(discountPrice);
        double shouldPay = totalPrice - discountPrice;
        // With group count 0 the total is 0 while the discount can still be one session's price,
        // so without this clamp the amount due would go negative.
        if (shouldPay < 0) {
            shouldPay = 0;
        }
        orderBean.setOrderShouldPayAmount(shouldPay);
    }

    /**
     * 获取优惠金额
     *
     * @param orderBean
     * @param teacherBean
     * @return
     */
    public static double getDiscountPrice(OrderBean orderBean, TeacherBean teacherBean) {
        double discountPrice = getCouponPrice(orderBean);
        double singlePrice = getTeacherPrice(orderBean, teacherBean) * orderBean.getGroupAmount();
        // 优惠金额不超过一次课的钱
        if (singlePrice < discountPrice) {
            discountPrice = singlePrice;
        }
        return discountPrice;
    }

    /**
     * 获取优惠券
     *
     * @param orderBean
     * @return
     */
    public static double getCouponPrice(OrderBean orderBean) {
        double cupponPrice = 0;
        if (orderBean.getOrderPoints() != null && orderBean.getOrderPoints().size() != 0) {
            // Only the first entry of the order points is read; a null or empty list means a
            // discount of 0.
            cupponPrice = orderBean.getOrderPoints().get(0).getValue().doubleValue();
        }
        return cupponPrice;
    }

    public static double getTeacherPrice(OrderBean orderBean, TeacherBean teacherBean) {
        double price = 0;
        // Any other order type, including null, yields 0, so calculatorPrice then records a total,
        // discount and amount due of 0 for a non-negative coupon.
        if (orderBean.getOrderType() == OrderTypeEnum.One_New || orderBean.getOrderType() == OrderTypeEnum.One_Modify) {
            price = teacherBean.getOneToOnePrice();
        } else if (orderBean.getOrderType() == OrderTypeEnum.Together_New || orderBean.getOrderType() == OrderTypeEnum.Together_Modify) {
            price = teacherBean.getOneToMorePrice();
        }
        return price;
    }

    public static double getTeacherCostPrice(OrderBean orderBean, TeacherBean teacherBean) {
        double cost = 0;
        // Uses the same order-type split as getTeacherPrice but reads the cost fields.
        if (orderBean.getOrderType() == OrderTypeEnum.One_New || orderBean.getOrderType() == OrderTypeEnum.One_Modify) {
            cost = teacherBean.getOneToOneCost();
        } else if (orderBean.getOrderType() == OrderTypeEnum.Together_New || orderBean.getOrderType() == OrderTypeEnum.Together_Modify) {
            cost = teacherBean.getOneToMoreCost();
        }
        return cost;
    }
}
