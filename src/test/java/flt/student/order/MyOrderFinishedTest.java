/*
 * Checks the actions on a FINISHED order's row in the Finish tab. Confirming the class goes
 * through a popup and sets isConfirmed on the server. It then opens the success screen with its
 * review prompt and turns the row's button into a review button without leaving the list. The
 * complaint button opens a popup whose contact entry starts a dial Intent.
 */
package flt.student.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.controller.MyOrderActivity;
import flt.student.order.controller.SuccessOperateActivity;

/** A finished order's row: confirming that the class took place, contacting the service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderFinishedTest {

    /**
     * Runs before each test: a fresh user, so the Finish tab holds only the order created here.
     */
    @Before
    public void setUp() throws Exception {
        MyOrderSupport.newUser();
    }

    @Test
    public void confirmingTheClassConfirmsTheOrderAndShowsTheSuccessScreen() throws Exception {
        final long id = MyOrderSupport.createOrder("FINISHED");
        final MyOrderActivity orders = MyOrderSupport.openOrders(OrderMenuEnum.Finish);
        final RecyclerView list = MyOrderSupport.shownList(orders, 1);

        // While isConfirmed is 0 this button confirms the class; once it is 1 the same button
        // leads to the review.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.confirm_or_evaluate).performClick();
        View dialog = TestSupport.popup();
        assertEquals("确认已经上完这次课了吗？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();

        // The success screen is started only after the server reply, hence the polling.
        TestSupport.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(1, MyOrderSupport.order(id).get("isConfirmed").getAsInt());
        Activity success = Robolectric.buildActivity(SuccessOperateActivity.class, next).setup().get();
        assertTrue(MyOrderSupport.texts(success).containsAll(Arrays.asList("确认成功", "已确认上课，快去给老师评价吧！", "立即评价")));
        assertTrue(MyOrderSupport.rowTexts(list, 0).contains("评价"));          // the row follows
    }

    @Test
    public void theComplaintButtonDialsTheService() throws Exception {
        MyOrderSupport.createOrder("FINISHED");
        MyOrderActivity orders = MyOrderSupport.openOrders(OrderMenuEnum.Finish);
        RecyclerView list = MyOrderSupport.shownList(orders, 1);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.charge_button).performClick();
        // The contact entry starts the dial Intent directly, with no server call in between.
        TestSupport.popup().findViewById(R.id.contact).performClick();

        Intent dial = shadowOf(orders).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; nothing is dialled without
        // the user.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
