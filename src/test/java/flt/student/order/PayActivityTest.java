/*
 * Drives the pay screen opened through Booking.payScreen, with or without a coupon: a test chooses
 * a way to pay, taps pay, then checks the toast, the next started activity and the order status
 * read straight from the server. The order id comes from the OrderBean in the screen's intent.
 */
package flt.student.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTaskAnswer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import flt.server.StubServer;
import flt.student.R;
import flt.student.TestSupport;
import flt.student.model.common.OrderBean;
import flt.student.order.controller.PayActivity;
import flt.student.order.controller.SuccessPayActivity;

/** Paying for an order. The pay stand-ins answer unpaid unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Kept from reset to read order status and payment notices on the server side.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.reset();
    }

    @After
    public void tearDown() {
        // The paid flag is set through a static call, so without this reset it would outlive the
        // test and reach the next one.
        PayTaskAnswer.paid(false);
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysToPay() throws Exception {
        PayActivity a = Booking.payScreen("44", null);
        assertTrue(TestSupport.visibleTexts(a.getWindow().getDecorView()).contains("¥225.00"));
        a.findViewById(R.id.ali_pay).performClick();
        a.findViewById(R.id.pay_button).performClick();
        // The payment result arrives after the click returns, so the test polls for the toast.
        TestSupport.waitFor(() -> "failAliPay".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("TO_BE_PAID", server.orderStatus(orderId(a)));
        // Neither a new screen nor finishing: a failed payment leaves the user on the pay screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void wechatIsAskedButCannotPayAndTheOrderStaysToPay() throws Exception {
        PayActivity a = Booking.payScreen("37", null);
        a.findViewById(R.id.pay_button).performClick();                  // WeChat is the default way
        TestSupport.waitFor(() -> "当前微信版本不支持此功能".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("TO_BE_PAID", server.orderStatus(orderId(a)));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The 200 coupon covers one 1.5-hour class at 120 an hour: nothing is owed. */
    @Test
    public void anOrderOwingNothingIsMarkedPaidWithoutPaying() throws Exception {
        PayActivity a = Booking.payScreen("34", "200");
        assertTrue(TestSupport.visibleTexts(a.getWindow().getDecorView()).contains("¥0.00"));
        // No way to pay is chosen; with nothing owed, the tap alone marks the order paid.
        a.findViewById(R.id.pay_button).performClick();
        assertSuccess(a);
    }

    @Test
    public void aPaidAlipayAnswerShowsSuccessAndTheProviderPaysTheServerOrder() throws Exception {
        PayTaskAnswer.paid(true);
        PayActivity a = Booking.payScreen("35", null);
        a.findViewById(R.id.ali_pay).performClick();
        a.findViewById(R.id.pay_button).performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Alipay's own notice to the server, for the payment the app asked for
        assertTrue(server.notifyPaid(orderId(a)));
        assertSuccess(a);
    }

    /**
     * The outcome of any successful payment: the success screen is started, the pay screen is
     * finishing, and the server status is PENDING_CONFIRMATION.
     */
    private void assertSuccess(PayActivity a) throws Exception {
        // peek leaves the intent queued so that getNextStartedActivity below can still take it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SuccessPayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("PENDING_CONFIRMATION", server.orderStatus(orderId(a)));
    }

    /**
     * The id travels as a string inside the serialized OrderBean; parseLong throws if it is not
     * numeric.
     */
    private static long orderId(PayActivity a) {
        return Long.parseLong(((OrderBean) a.getIntent().getSerializableExtra(PayActivity.INTENT_ORDER)).getOrderId());
    }
}
