/*
 * Drives the order confirmation screen through the shared Booking steps and checks what it shows,
 * what it sends and what it refuses. The main path picks a duration, a group size, an address, one
 * class and a coupon, and checks the price lines. It then taps pay and follows the PayActivity
 * intent to the order now held by the server. The other tests check that choosing no coupon shows
 * a zero discount without any event bus subscriber throwing, and that pay names the first missing
 * input, one at a time.
 */
package flt.student.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.home_page.controller.ConfirmOrderActivity;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.order.Booking;
import flt.student.order.controller.PayActivity;
import flt.wheel.WheelVerticalView;

/** Confirming an order: the booking form, its price and the order it creates. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from reset shared state.
        TestSupport.reset();
    }

    @Test
    public void groupOrderWithAddressTimeAndCouponIsCreatedAndPayOpens() throws Exception {
        TestSupport.newUser("123456");
        // Teacher "43" is booked as a group order, so the group-size check applies.
        ConfirmOrderActivity a = Booking.confirmOrder("43", OrderTypeEnum.Together_New);
        wheel(a, R.id.single_class_time, 0);                 // 1小时
        // Item 1 on the people wheel is 3; the order below records that same count.
        wheel(a, R.id.p_num_view, 1);                        // 3 people
        Booking.chooseAddress(a, "上海市徐汇区漕溪北路1号");
        Booking.pickOneClass(a);
        Booking.chooseCoupon(a, "20");

        List<String> texts = TestSupport.visibleTexts(a.getWindow().getDecorView());
        // Expected price lines: one 1-hour class at ¥150.00, minus the 20 yuan coupon shown as
        // -¥20.00, leaves ¥130.00 to pay; the full text list is printed if the check fails.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "1小时", "3", "上海市徐汇区漕溪北路1号", "20元抵用券", "1.0小时 × 1次", "¥150.00", "-¥20.00", "¥130.00")));

        a.findViewById(R.id.pay_button).performClick();
        // Pay does not start the next screen at once, so the test polls until a started activity
        // is queued before taking it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The confirm screen finishes itself once pay opens.
        assertTrue(a.isFinishing());
        OrderBean order = (OrderBean) pay.getSerializableExtra(PayActivity.INTENT_ORDER);
        // The order id carried in the intent is looked up on the server, where the new order waits
        // as TO_BE_PAID.
        assertEquals("TO_BE_PAID", TestSupport.server().orderStatus(Long.parseLong(order.getOrderId())));
        assertEquals(130, order.getOrderShouldPayAmount(), 0.001);
        assertEquals(3, order.getUserCount());
        assertEquals(2, order.getOrderItems().size());
    }

    @Test
    public void noCouponBeforeAnyCouponWasChosen() throws Exception {
        // Logs in the shared test account instead of creating a new user.
        TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.PHONE, TestSupport.PASSWORD);
        ConfirmOrderActivity a = Booking.confirmOrder("43", OrderTypeEnum.One_New);
        Failures failures = new Failures();
        // Registered before the coupon step, so any exception a bus subscriber throws while
        // handling it is recorded through SubscriberExceptionEvent.
        EventBus.getDefault().register(failures);
        // Passing null chooses no coupon.
        Booking.chooseCoupon(a, null);
        List<String> texts = TestSupport.visibleTexts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("不使用抵用券") && texts.contains("-¥0.00"));
        // the bus swallows what its subscribers throw, and tells about it
        assertEquals(0, failures.seen.size());
    }

    /**
     * Collects the exceptions EventBus reports from its subscribers; without it, a subscriber
     * crash would pass unnoticed.
     */
    public static class Failures {
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(SubscriberExceptionEvent e) {
            seen.add(e.throwable);
        }
    }

    /** Pay checks the address first, then the times, then (group orders) the group size. */
    @Test
    public void payWithSomethingMissingSaysWhat() throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.PHONE, TestSupport.PASSWORD);
        // A group order with nothing chosen, so the first refusal is about the address.
        ConfirmOrderActivity a = Booking.confirmOrder("43", OrderTypeEnum.Together_New);
        assertPayRefused(a, "请选择上课地址");
        Booking.chooseAddress(a, "上海市徐汇区漕溪北路2号");
        assertPayRefused(a, "请选择上课时间");
        Booking.pickOneClass(a);
        // With an address and a class chosen, only the group size is still unset.
        assertPayRefused(a, "请选择上课人数（2-5人）");
    }

    /**
     * Taps pay, waits for the given message to appear in the window, then checks that no activity
     * was started.
     */
    private static void assertPayRefused(ConfirmOrderActivity a, String message) throws Exception {
        a.findViewById(R.id.pay_button).performClick();
        TestSupport.waitFor(() -> Booking.find(a.getWindow().getDecorView(), message) != null);
        // getNextStartedActivity removes the intent it returns, so null here means pay opened
        // nothing.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** Opens the wheel of this row, turns it to the item and confirms. */
    private static void wheel(ConfirmOrderActivity a, int row, int item) {
        // The tap opens the wheel popup that TestSupport.popup returns; the turned item takes
        // effect only after confirm.
        a.findViewById(row).performClick();
        View v = TestSupport.popup();
        ((WheelVerticalView) v.findViewById(R.id.wheel)).setCurrentItem(item);
        v.findViewById(R.id.confirm).performClick();
    }
}
