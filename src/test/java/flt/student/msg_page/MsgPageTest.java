/*
 * Sends push messages down the same broadcast path the push service uses, and checks the unread
 * mark on the message tab, the rows of the message list and the screen a tapped row starts. push()
 * builds the custom-message intent with this package's category and idles the main looper, so the
 * receiver and any UI work it posts have run before the next assertion. The main screen is kept
 * through its ActivityController so that a notification-open intent can be handed to the running
 * instance with newIntent. openMain must run before list() or row() is used.
 */
package flt.student.msg_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.main.controller.MainActivity;
import flt.student.mine_page.controller.CouponActivity;
import flt.student.model.common.OrderBean;
import flt.student.order.controller.OrderDetailActivity;
import flt.student.schedule_page.StubCalls;

@RunWith(RobolectricTestRunner.class)
public class MsgPageTest {
    private Context app;
    /**
     * Kept so that newIntent can reach the MainActivity that is already resumed.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** A pushed order message is stored and marks the message tab; opening its notification shows it listed. */
    @Test
    public void aPushIsStoredMarksTheMessageTabAndItsNotificationOpensTheList() throws Exception {
        // Logs in with the fixed test account before the main screen is built.
        TestSupport.login(app, TestSupport.PHONE, TestSupport.PASSWORD);
        openMain();
        View tag = main.findViewById(R.id.msg_unread_tag);
        assertEquals(View.GONE, tag.getVisibility());
        push("m1", "{\"type\":\"ORDER\",\"title\":\"老师已确认订单\",\"orderId\":\"7\",\"orderStatus\":\"WAIT_FOR_COMPLETION\"}",
                "老师已确认您的订单，请按时上课");
        assertEquals(View.VISIBLE, tag.getVisibility());

        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("flt.student"));
        // The broadcast is delivered only when the main looper is idled; the receiver then starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts the activity from the application, so the intent is recorded on the
        // application's shadow, not on main.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // singleTask: the running MainActivity gets the intent in onNewIntent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode);
        // newIntent hands the intent to the existing instance, which clears the tab mark and shows
        // the list.
        controller.newIntent(open);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tag.getVisibility());
        // The row must show both the title from the extra and the body text.
        assertTrue(TestSupport.visibleTexts(list()).contains("老师已确认订单"));
        assertTrue(TestSupport.visibleTexts(list()).contains("老师已确认您的订单，请按时上课"));

        // with the page open, a new push is listed at once
        push("m2", "{\"type\":\"POINT\",\"title\":\"优惠券到账\"}", "您获得一张优惠券");
        // No reopening takes place here, so the row must come from the page reacting to the push
        // itself.
        assertTrue(TestSupport.visibleTexts(list()).contains("优惠券到账"));
    }

    /** An order message opens that order, a coupon message the coupons; read messages keep no mark. */
    @Test
    public void readingAMessageOpensItsOrderOrTheCouponsAndDropsItsMark() throws Exception {
        // Takes a day 40 days ahead; a Wednesday becomes a Thursday, and any other day stays as it
        // is.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 40);
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1); // Ben rests on Wednesdays
        }
        // The booking is made with the access token from the new user's JSON, and the returned id
        // goes into the order push.
        String orderId = StubCalls.bookBen(TestSupport.newUser("654321").get("accessToken").getAsString(), day);
        openMain();
        push("o1", "{\"type\":\"ORDER\",\"title\":\"新订单待支付\",\"orderId\":\"" + orderId + "\",\"orderStatus\":\"TO_BE_PAID\"}", "请尽快支付");
        push("p1", "{\"type\":\"POINT\",\"title\":\"优惠券到账\"}", "您获得一张优惠券");
        // Both pushes arrive before the page is opened, so both rows start out marked.
        main.findViewById(R.id.msg_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row("新订单待支付").findViewById(R.id.msg_unread_tag).getVisibility());
        assertEquals(View.VISIBLE, row("优惠券到账").findViewById(R.id.msg_unread_tag).getVisibility());

        row("新订单待支付").performClick();
        // The order row starts OrderDetailActivity with an OrderBean extra that carries the pushed
        // order id.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, ((OrderBean) detail.getSerializableExtra(OrderDetailActivity.INITENT_ORDER_DETAIL)).getOrderId());
        final OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // Waits until the detail screen has loaded the order and shows the booked teacher's name.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(order.getWindow().getDecorView()).contains("Ben"));

        row("优惠券到账").performClick();
        Intent coupons = shadowOf(main).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());

        // the next push reloads the list from the store: only the new message is marked
        push("a1", "{\"type\":\"ACCOUNT\",\"title\":\"账户通知\"}", "欢迎");
        assertEquals(View.GONE, row("新订单待支付").findViewById(R.id.msg_unread_tag).getVisibility());
        assertEquals(View.GONE, row("优惠券到账").findViewById(R.id.msg_unread_tag).getVisibility());
        assertEquals(View.VISIBLE, row("账户通知").findViewById(R.id.msg_unread_tag).getVisibility());
    }

    /** What the push service sends for a custom message, sent the same way: a broadcast, then an idle main looper. */
    private void push(String msgId, String extra, String message) {
        // Action, category and extra keys are the ones the push receiver filters and reads.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.addCategory("flt.student");
        intent.putExtra("cn.jpush.android.MSG_ID", msgId);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        app.sendBroadcast(intent);
        // Without this idle, the broadcast and the list update would still be pending when the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openMain() {
        // setup() runs create, start and resume; the controller is kept for newIntent.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private RecyclerView list() {
        // Looked up on each call, so it still finds the list after the page reloads it.
        return (RecyclerView) main.findViewById(R.id.msg_list);
    }

    private View row(String title) {
        // Only child views that have been laid out are searched, so a row scrolled out of view is
        // reported as missing.
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            TextView t = (TextView) row.findViewById(R.id.msg_title);
            // Rows without a msg_title view are skipped, not cast.
            if (t != null && t.getText().toString().equals(title)) {
                return row;
            }
        }
        // The failure lists the texts that are visible, to show which rows were there.
        throw new AssertionError("no row " + title + " in " + TestSupport.visibleTexts(list()));
    }
}
