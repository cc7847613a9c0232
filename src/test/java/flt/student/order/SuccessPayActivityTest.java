/*
 * Builds the after-payment screen straight from an intent holding an OrderBean with an id, an
 * amount due and a user count. With three users the screen offers sharing, which writes share.png
 * into the app's files, and its left button opens the order list on the all-orders menu and
 * finishes. With one user no share button shows.
 */
package flt.student.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.controller.MyOrderActivity;
import flt.student.order.controller.SuccessPayActivity;

/** After payment: go to my orders, or share a group order. */
@RunWith(RobolectricTestRunner.class)
public class SuccessPayActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void shareTheGroupOrderThenOpenMyOrders() {
        // The amount due of 130 is shown to two places as ¥130.00.
        SuccessPayActivity a = successPage(3);
        List<String> texts = TestSupport.visibleTexts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("¥130.00") && texts.contains("分享订单"));

        Booking.click(a, "分享订单");
        assertTrue(new File(a.getFilesDir(), "share.png").exists());     // the shared picture

        a.findViewById(R.id.left_button).performClick();
        // Robolectric records the started intent instead of launching it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // An enum extra compares equal after the round trip, so equality with OrderMenuEnum.All is
        // enough.
        assertEquals(OrderMenuEnum.All, next.getSerializableExtra(MyOrderActivity.INTENT_ORDER_MENU));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aOneToOneOrderIsNotShared() {
        SuccessPayActivity a = successPage(1);
        assertFalse(TestSupport.visibleTexts(a.getWindow().getDecorView()).contains("分享订单"));
    }

    /**
     * userCount is the only value that differs between the tests: 3 shows the share button, 1
     * hides it. setup() runs create, start and resume, so the views are filled when the activity
     * is returned.
     */
    private static SuccessPayActivity successPage(int userCount) {
        OrderBean order = new OrderBean();
        order.setOrderId("70");
        order.setOrderShouldPayAmount(130);
        order.setUserCount(userCount);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SuccessPayActivity.class);
        i.putExtra(SuccessPayActivity.INTNET_ORDER, order);
        return Robolectric.buildActivity(SuccessPayActivity.class, i).setup().get();
    }
}
