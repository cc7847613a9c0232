/*
 * Checks the order detail screen for orders made on the server through MyOrderSupport, each test
 * as a new user. One test reaches the detail through the first row of the all-orders list and
 * compares its visible texts with fields of the server's order JSON. The other opens details
 * directly for each status and reads only the bottom button container's texts, moving one finished
 * order through confirm and comment between reads.
 */
package flt.student.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.controller.OrderDetailActivity;

/** An order's detail: its teacher, address, class times, price, and the bottom buttons of its status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderDetailTest {

    @Before
    public void setUp() throws Exception {
        MyOrderSupport.newUser();
    }

    @Test
    public void aRowOpensTheDetailWithTeacherAddressClassTimesPriceAndButtons() throws Exception {
        long id = MyOrderSupport.createOrder("WAIT_FOR_COMPLETION");
        JsonObject order = MyOrderSupport.order(id);
        RecyclerView list = MyOrderSupport.shownList(MyOrderSupport.openOrders(OrderMenuEnum.All), 1);

        // Robolectric records the started intent instead of launching it, so the detail is built
        // from that intent by hand.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        Activity detail = MyOrderSupport.waitForDetail(Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get());

        List<String> texts = MyOrderSupport.texts(detail);
        long start = order.get("eta").getAsLong();
        String time = new SimpleDateFormat("MM月dd日").format(new Date(start));
        // The shown range runs one hour from the start, matching the one-hour count asserted
        // below: a start at 10:00 gives 10:00-11:00.
        String hours = new SimpleDateFormat("HH:mm").format(new Date(start)) + "-"
                + new SimpleDateFormat("HH:mm").format(new Date(start + 3600000L));
        // containsAll ignores order and extra texts. The unit price is concatenated as a double,
        // so 120 is expected as 120.0, while the total is formatted to two places.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("待上课", order.get("storeName").getAsString(),
                "联系电话：" + order.get("storeContactPhone").getAsString(), "学生指定地点", "上海市徐汇区",
                "¥" + order.getAsJsonArray("orderItems").get(0).getAsJsonObject().get("unitPrice").getAsDouble() + "/小时",
                "1.0小时 × 1次", String.format("¥%.2f", order.get("grandTotal").getAsDouble()), order.get("orderNo").getAsString(),
                "规则说明", "修改订单", "取消订单")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(time) && t.endsWith(hours)));
    }

    @Test
    public void theBottomBarFollowsTheStatus() throws Exception {
        assertTrue(bottom(MyOrderSupport.createOrder("TO_BE_PAID")).containsAll(Arrays.asList("去支付", "修改订单", "取消订单")));
        assertEquals(Arrays.asList("规则说明", "取消订单"), bottom(MyOrderSupport.createOrder("PENDING_CONFIRMATION")));
        long finished = MyOrderSupport.createOrder("FINISHED");
        assertEquals(Arrays.asList("确认上课", "投诉"), bottom(finished));
        // The same order id is reused; bottom opens a new detail each time, so each read reflects
        // the status after the call.
        MyOrderSupport.call("POST", "/orders/" + finished + "/CONFIRM", "{}");
        assertEquals(Arrays.asList("评价", "投诉"), bottom(finished));
        MyOrderSupport.call("POST", "/orders/comment/" + finished, "{}");
        assertEquals(Arrays.asList("投诉"), bottom(finished));
        Activity rejected = MyOrderSupport.openDetail(MyOrderSupport.createOrder("REJECTED"));
        assertTrue(MyOrderSupport.texts(rejected).contains("已拒绝"));
        // isShown is false when the view or any ancestor is not visible, so the bar is hidden, not
        // just empty.
        assertFalse(rejected.findViewById(R.id.bottom_button_container).isShown());
    }

    /**
     * Opens a fresh detail on each call and returns the bottom bar's visible texts, whose order
     * the exact list comparisons depend on.
     */
    private static List<String> bottom(long id) throws Exception {
        return TestSupport.visibleTexts(MyOrderSupport.openDetail(id).findViewById(R.id.bottom_button_container));
    }
}
