/*
 * Exercises cancelling an order through the Robolectric UI against the stub server, each test
 * starting from a fresh user so the lists hold only its own orders. Orders are booked with
 * MyOrderSupport.createOrder and forced into a status, and some are moved in time with moveClass.
 * The cancel button on a list row or on the detail screen opens a popup whose title is checked,
 * and confirming steps through the dialogs before the server's status is read back. The cases are:
 * a reason with a refund notice, the four-hour warning, an unpaid order without a notice, a server
 * refusal and a class already started.
 */
package flt.student.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.controller.OrderDetailActivity;
import flt.student.order.view.view_holder.OrderRefuseOrCancelHolder;

/** Cancelling an order: the reason dialog, the refund notice, the server's order and the lists that follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderCancelTest {

    /**
     * Runs before every test: resets the shared test state and registers a new user, so order ids
     * and list counts start from nothing.
     */
    @Before
    public void setUp() throws Exception {
        MyOrderSupport.newUser();
    }

    @Test
    public void aReasonCancelsAfterTheRefundNoticeAndTheListFollows() throws Exception {
        // Unlike TO_BE_PAID in the third test, this status puts the refund notice after the reason
        // dialog.
        final long id = MyOrderSupport.createOrder("WAIT_FOR_COMPLETION");
        // shownList waits until the All tab holds exactly one row, so position 0 is this order.
        final RecyclerView list = MyOrderSupport.shownList(MyOrderSupport.openOrders(OrderMenuEnum.All), 1);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_button).performClick();
        // popup returns the dialog on screen now, so the reason dialog must be open before its
        // input is filled.
        View dialog = TestSupport.popup();
        assertEquals("确定要取消订单吗？请填写取消原因", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.input)).setText("孩子生病了");
        dialog.findViewById(R.id.confirm).performClick();
        View notice = TestSupport.popup();
        assertEquals("订单取消后，已付款项将在3个工作日内退回", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        // This check runs between the notice appearing and its confirm click, so a cancel request
        // sent on the reason's confirm would fail it.
        assertEquals("WAIT_FOR_COMPLETION", TestSupport.server().orderStatus(id));    // not before the notice is seen
        notice.findViewById(R.id.confirm).performClick();

        // The holder type only changes once the list refreshes after the cancel, so this wait
        // proves the list followed and not only the server.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) instanceof OrderRefuseOrCancelHolder);
        assertEquals("USER_CANCELED", TestSupport.server().orderStatus(id));
        assertEquals("孩子生病了", MyOrderSupport.order(id).get("memo").getAsString());
        assertTrue(MyOrderSupport.rowTexts(list, 0).contains("已取消"));
    }

    @Test
    public void withinFourHoursTheDialogWarnsAndAnEmptyReasonStillCancelsFromTheDetail() throws Exception {
        // The detail is reached from the list here rather than through openDetail, so the list
        // behind it can be checked afterwards.
        final long id = MyOrderSupport.createOrder("PENDING_CONFIRMATION");
        // Moves the class to start two hours from now (2 × 3600000 ms), inside the four-hour
        // window that changes the dialog title.
        MyOrderSupport.moveClass(id, System.currentTimeMillis() + 2 * 3600000L);
        final RecyclerView list = MyOrderSupport.shownList(MyOrderSupport.openOrders(OrderMenuEnum.All), 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Builds the detail from the Intent the row click started; waitForDetail holds until the
        // order number view shows more than one text.
        Activity detail = MyOrderSupport.waitForDetail(Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup().get());

        detail.findViewById(R.id.cancel_button).performClick();
        View dialog = TestSupport.popup();
        assertEquals("距离上课已不足4小时，确定要取消订单吗？请填写取消原因", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();                          // no reason typed
        TestSupport.popup().findViewById(R.id.confirm).performClick();          // the refund notice

        // Cancelling from the detail must both finish the detail and refresh the list under it.
        TestSupport.waitFor(() -> detail.isFinishing() && list.findViewHolderForAdapterPosition(0) instanceof OrderRefuseOrCancelHolder);
        assertEquals("USER_CANCELED", TestSupport.server().orderStatus(id));
        // With the input left empty, no memo field is written at all.
        assertFalse(MyOrderSupport.order(id).has("memo"));
    }

    @Test
    public void anUnpaidOrderCancelsOnYesWithoutTheRefundNotice() throws Exception {
        final long id = MyOrderSupport.createOrder("TO_BE_PAID");
        // openDetail passes an OrderBean carrying only the id, so the screen has to load the rest
        // itself.
        Activity detail = MyOrderSupport.openDetail(id);

        detail.findViewById(R.id.cancel_button).performClick();
        View dialog = TestSupport.popup();
        assertEquals("确定要取消订单吗？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();

        TestSupport.waitFor(detail::isFinishing);
        assertEquals("USER_CANCELED", TestSupport.server().orderStatus(id));
        // The same popup is still current, so no refund notice opened after it.
        assertSame(dialog, TestSupport.popup());
    }

    @Test
    public void aCancelTheServerRefusesIsShown() throws Exception {
        long id = MyOrderSupport.createOrder("TO_BE_PAID");
        Activity detail = MyOrderSupport.openDetail(id);
        // The detail still offers cancelling, but the server already holds the order as cancelled.
        MyOrderSupport.call("POST", "/orders/" + id + "/CANCEL", "{}");         // cancelled on another device
        detail.findViewById(R.id.cancel_button).performClick();
        TestSupport.popup().findViewById(R.id.confirm).performClick();
        // The refusal arrives as a toast after the request, so it is polled.
        TestSupport.waitFor(() -> "当前订单状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aClassAlreadyStartedCannotBeCancelled() throws Exception {
        long id = MyOrderSupport.createOrder("WAIT_FOR_COMPLETION");
        // The class started 600000 ms (ten minutes) ago.
        MyOrderSupport.moveClass(id, System.currentTimeMillis() - 600000L);
        Activity detail = MyOrderSupport.openDetail(id);

        detail.findViewById(R.id.cancel_button).performClick();
        // The refusal shows as text in the detail window, and the status stays unchanged.
        TestSupport.waitFor(() -> MyOrderSupport.texts(detail).contains("课程已开始，不能取消订单"));
        assertEquals("WAIT_FOR_COMPLETION", TestSupport.server().orderStatus(id));
    }
}
