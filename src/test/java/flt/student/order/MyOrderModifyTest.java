/*
 * Drives the modify-order flow from the detail screen to the time picker and back, then reads the
 * saved order from the stub server. The picker loop selects the first free one-hour start on the
 * page shown. The checks are that the memo, the new start and the old start (kept as eta_old)
 * reach the server, and that the order returns to PENDING_CONFIRMATION. A second test moves the
 * class three hours ahead and checks that modifying is refused with a message and no screen
 * starts.
 */
package flt.student.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.model.order.ClassTimeModel;
import flt.student.order.controller.ModifyOrderActivity;
import flt.student.order.controller.SelectClassTimeActivity;
import flt.student.order.holder.SelectTimeHolder;

/** Modifying an order: new class times and a message reach the server; not within four hours of the class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderModifyTest {

    /**
     * Runs before each test: a fresh user with no orders.
     */
    @Before
    public void setUp() throws Exception {
        MyOrderSupport.newUser();
    }

    @Test
    public void newTimesAndAMessageReachTheServer() throws Exception {
        // Booked five days ahead instead of the default random 2 to 61 days, so the class day is
        // fixed.
        final long id = MyOrderSupport.createOrder("WAIT_FOR_COMPLETION", 5);
        long oldStart = MyOrderSupport.order(id).get("eta").getAsLong();
        final Activity detail = MyOrderSupport.openDetail(id);

        detail.findViewById(R.id.modify_button).performClick();
        final ModifyOrderActivity modify = Robolectric.buildActivity(ModifyOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final LinearLayout times = (LinearLayout) modify.findViewById(R.id.class_time_layout);
        // One time row and the message field show the modify screen has loaded the order.
        TestSupport.waitFor(() -> times.getChildCount() == 1 && MyOrderSupport.texts(modify).contains("给老师留言"));
        times.getChildAt(0).performClick();

        final SelectClassTimeActivity select = Robolectric.buildActivity(SelectClassTimeActivity.class,
                shadowOf(modify).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) select.findViewById(R.id.view_pager);
        TestSupport.waitFor(() -> pager.getAdapter() != null && select.findViewById(R.id.class_list) != null);
        // The page on screen is the child whose left edge equals the pager's scroll offset.
        RecyclerView grid = null;                                       // the page shown: four days, one column each
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                grid = (RecyclerView) pager.getChildAt(i).findViewById(R.id.class_list);
            }
        }
        // line starts at -2 so that the first pass adds 2 and tries row 0 of column 0.
        int col = 0, line = -2;                                         // the first hour the picker takes
        ClassTimeModel day;
        do {
            if ((line += 2) == 20) {
                line = 0;
                col++;
            }
            // The selection state is read from the SelectTimeHolder singleton's day models of the
            // current page, not from the views.
            day = SelectTimeHolder.newInstance().getProductList(pager.getCurrentItem()).get(col);
            // A click on a FREE cell turns it SELECTED, which ends the loop; any other cell is
            // skipped.
            if (day.getTimeStatus().get(line).getClassStatus() == ClassTimeModel.TimeStatusEnum.FREE) {
                grid.findViewHolderForAdapterPosition(line * 4 + col).itemView.performClick();
            }
        } while (day.getTimeStatus().get(line).getClassStatus() != ClassTimeModel.TimeStatusEnum.SELECTED);
        ((ViewGroup) select.findViewById(R.id.title_right_layout)).getChildAt(0).performClick();     // 确定
        // Confirming the picker closes it and hands the chosen times back.
        assertTrue(select.isFinishing());
        ((EditText) modify.findViewById(R.id.input)).setText("换个时间吧");
        modify.findViewById(R.id.confirm_button).performClick();

        TestSupport.waitFor(() -> modify.isFinishing() && detail.isFinishing());
        JsonObject order = MyOrderSupport.order(id);
        assertEquals("换个时间吧", order.get("memo").getAsString());
        assertEquals("PENDING_CONFIRMATION", order.get("orderStatus").getAsString());   // the teacher confirms again
        // The start before the change is kept as eta_old.
        assertEquals(oldStart, order.get("eta_old").getAsLong());
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(day.getYear(), day.getMonth(), day.getDay(), 9 + line / 2, 0);
        assertEquals(start.getTimeInMillis(), order.get("eta").getAsLong());
    }

    @Test
    public void lessThanFourHoursBeforeTheClassModifyingIsRefused() throws Exception {
        long id = MyOrderSupport.createOrder("WAIT_FOR_COMPLETION");
        // Three hours ahead (3 × 3600000 ms) falls inside the four-hour limit.
        MyOrderSupport.moveClass(id, System.currentTimeMillis() + 3 * 3600000L);
        final Activity orders = MyOrderSupport.openOrders(OrderMenuEnum.ToClass);
        RecyclerView list = MyOrderSupport.shownList(orders, 1);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.modify_button).performClick();
        TestSupport.waitFor(() -> MyOrderSupport.texts(orders).contains("上课前4小时内不能修改订单"));
        // No modify screen was started.
        assertNull(shadowOf(orders).getNextStartedActivity());
    }
}
