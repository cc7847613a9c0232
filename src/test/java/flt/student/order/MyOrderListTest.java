/*
 * Checks the order list screen. The All tab shows one order per status, each in a holder class
 * with the buttons of that status, and each status tab lists only its own order. A second test
 * fills more than a page of orders and checks that scrolling to the end fetches the next page,
 * even after a cancel has reloaded the first one. The third clicks each order shortcut on
 * MainActivity's mine page and checks that MyOrderActivity starts on the matching tab.
 */
package flt.student.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.main.controller.MainActivity;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.controller.MyOrderActivity;
import flt.student.order.view.view_holder.OrderFinishHolder;
import flt.student.order.view.view_holder.OrderRefuseOrCancelHolder;
import flt.student.order.view.view_holder.OrderToClassHolder;
import flt.student.order.view.view_holder.OrderToPayHolder;

/** My orders: the status tabs and their rows, paging, the order shortcuts of the mine page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderListTest {

    /**
     * Runs before each test: a fresh user, so the row counts below count only this test's orders.
     */
    @Before
    public void setUp() throws Exception {
        MyOrderSupport.newUser();
    }

    @Test
    public void tabsListTheOrdersOfTheirStatusEachInTheHolderOfItsStatus() throws Exception {
        // Created oldest to newest, so the newest-first list reverses them: TO_BE_PAID at 0,
        // USER_CANCELED at 3.
        MyOrderSupport.createOrder("USER_CANCELED");
        MyOrderSupport.createOrder("FINISHED");
        MyOrderSupport.createOrder("PENDING_CONFIRMATION");
        // The row must show grandTotal with two decimals, e.g. 150.0 becomes ¥150.00.
        String price = String.format("¥%.2f", MyOrderSupport.order(MyOrderSupport.createOrder("TO_BE_PAID")).get("grandTotal").getAsDouble());
        MyOrderActivity orders = MyOrderSupport.openOrders(OrderMenuEnum.All);

        RecyclerView all = MyOrderSupport.shownList(orders, 4);      // newest first
        assertTrue(all.findViewHolderForAdapterPosition(0) instanceof OrderToPayHolder);
        assertTrue(MyOrderSupport.rowTexts(all, 0).containsAll(Arrays.asList("待支付", price, "去支付", "修改订单", "取消订单")));
        assertTrue(all.findViewHolderForAdapterPosition(1) instanceof OrderToClassHolder);
        assertTrue(MyOrderSupport.rowTexts(all, 1).containsAll(Arrays.asList("待确认", "规则说明", "取消订单")));
        assertFalse(MyOrderSupport.rowTexts(all, 1).contains("修改订单"));         // hidden while pending
        assertTrue(all.findViewHolderForAdapterPosition(2) instanceof OrderFinishHolder);
        assertTrue(MyOrderSupport.rowTexts(all, 2).containsAll(Arrays.asList("已完成", "确认上课", "投诉")));
        assertTrue(all.findViewHolderForAdapterPosition(3) instanceof OrderRefuseOrCancelHolder);
        assertTrue(MyOrderSupport.rowTexts(all, 3).contains("已取消"));

        // Each setCurrentItem changes the page that shownList reads, so every following call looks
        // at a different tab's list.
        ViewPager pager = (ViewPager) orders.findViewById(R.id.view_pager);
        pager.setCurrentItem(OrderMenuEnum.ToPay.getPosition());
        assertTrue(MyOrderSupport.shownList(orders, 1).findViewHolderForAdapterPosition(0) instanceof OrderToPayHolder);
        pager.setCurrentItem(OrderMenuEnum.ToClass.getPosition());
        assertTrue(MyOrderSupport.shownList(orders, 1).findViewHolderForAdapterPosition(0) instanceof OrderToClassHolder);
        pager.setCurrentItem(OrderMenuEnum.Finish.getPosition());
        assertTrue(MyOrderSupport.shownList(orders, 1).findViewHolderForAdapterPosition(0) instanceof OrderFinishHolder);
    }

    @Test
    public void scrollingToTheEndOfAFullPageLoadsTheNextPageAlsoAfterTheListFollowedAChange() throws Exception {
        long first = MyOrderSupport.createOrder("TO_BE_PAID");
        // 41 orders in all, one more than a page of 40, so the oldest, first, is alone on page
        // two.
        for (int i = 0; i < 40; i++) {
            MyOrderSupport.createOrder("TO_BE_PAID");
        }
        MyOrderActivity orders = MyOrderSupport.openOrders(OrderMenuEnum.All);
        final RecyclerView all = MyOrderSupport.shownList(orders, 40);     // a page holds 40

        // Cancelling the newest order reloads the first page, and paging is then checked from that
        // reloaded state.
        all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_button).performClick();
        TestSupport.popup().findViewById(R.id.confirm).performClick();   // the list reloads its first page
        TestSupport.waitFor(() -> all.findViewHolderForAdapterPosition(0) instanceof OrderRefuseOrCancelHolder);
        // The oldest order is recognised by its order-number text, as it is the only row of page
        // two.
        final String no = "订单号：" + MyOrderSupport.order(first).get("orderNo").getAsString();
        all.scrollToPosition(39);
        MyOrderSupport.shownList(orders, 41);        // the loading row, then the next page's one order in its place
        all.scrollToPosition(40);
        TestSupport.waitFor(() -> all.findViewHolderForAdapterPosition(40) != null
                && MyOrderSupport.rowTexts(all, 40).contains(no));
    }

    @Test
    public void theOrderShortcutsOfTheMinePageOpenTheirTab() throws Exception {
        MyOrderSupport.createOrder("WAIT_FOR_COMPLETION");
        MyOrderSupport.createOrder("TO_BE_PAID");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_page).performClick();
        // Idling the main looper lets the page switch finish before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View menu = main.findViewById(R.id.user_order);

        // The two arrays pair by index: the title row opens All, and each other shortcut opens its
        // own tab.
        int[] shortcuts = {R.id.title_layout, R.id.to_pay, R.id.to_class, R.id.finish};
        OrderMenuEnum[] tabs = {OrderMenuEnum.All, OrderMenuEnum.ToPay, OrderMenuEnum.ToClass, OrderMenuEnum.Finish};
        for (int i = 0; i < tabs.length; i++) {
            menu.findViewById(shortcuts[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, next).setup().get();
            assertEquals(tabs[i].getPosition(), ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
            // Only the ToClass tab's content is checked; there the WAIT_FOR_COMPLETION order must
            // show as 待上课.
            if (tabs[i] == OrderMenuEnum.ToClass) {
                assertTrue(MyOrderSupport.rowTexts(MyOrderSupport.shownList(orders, 1), 0).contains("待上课"));
            }
        }
    }
}
