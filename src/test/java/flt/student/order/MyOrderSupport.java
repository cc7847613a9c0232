package flt.student.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

import flt.httplib.base.HttpConfig;
import flt.student.R;
import flt.student.TestSupport;
import flt.student.model.common.OrderBean;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.controller.MyOrderActivity;
import flt.student.order.controller.OrderDetailActivity;

/**
 * What the my-orders tests share: a fresh user with orders booked through the stub server (the
 * teacher side is played by its setOrderStatus hook), the order list pages and the open popup.
 */
final class MyOrderSupport {
    private static final Random RANDOM = new Random();

    /** Registers a new user on the stub server and logs the app in as that user, so its order lists hold only this test's orders. */
    static void newUser() throws Exception {
        TestSupport.reset();
        TestSupport.newUser("pw123456");
    }

    /** Books a one-hour class (two half-hour slots) with some teacher on some later day at the teacher's price; returns the order id. */
    static long createOrder(String status) throws Exception {
        return createOrder(status, 2 + RANDOM.nextInt(60));
    }

    static long createOrder(String status, int daysAhead) throws Exception {
        while (true) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, daysAhead);
            String teacher = String.valueOf(3 + RANDOM.nextInt(40));
            JsonObject t = json(call("GET", "/accounts/teachers/" + teacher, null));
            String item = "{\"groupID\":0,\"quantity\":0.5,\"unitPrice\":" + t.get("oneToOneRackRate")
                    + ",\"costUnitPrice\":" + t.get("oneToOneClearingPrice") + ",\"productID\":\"" + teacher + "-"
                    + new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + "-";
            int slot = 2 * RANDOM.nextInt(11);
            String answer = call("POST", "/orders", "{\"storeID\":\"" + teacher + "\",\"orderType\":\"ONE_TO_ONE\","
                    + "\"addressType\":\"HOME\",\"address\":\"上海市徐汇区\",\"orderItems\":["
                    + item + slot + "\"}," + item + (slot + 1) + "\"}]}");
            if (answer.startsWith("200 ")) {
                long id = json(answer).get("id").getAsLong();
                TestSupport.server().setOrderStatus(id, status);
                return id;
            }
        }
    }

    private static JsonObject json(String answer) {
        return JsonParser.parseString(answer.substring(4)).getAsJsonObject();
    }

    /** The stub server's order as JSON. */
    static JsonObject order(long id) throws Exception {
        return json(call("GET", "/orders/" + id, null));
    }

    /**
     * Moves the order's class (its two slots) to start at {@code start}: stands in for the time
     * passing up to the class, which the stub server has no hook for.
     */
    static void moveClass(long id, long start) throws Exception {
        Field f = TestSupport.server().getClass().getDeclaredField("orders");
        f.setAccessible(true);
        Object order = ((Map<?, ?>) f.get(TestSupport.server())).get(id);
        set(order, "eta", start);
        set(order, "etc", start + 3600000L);
        List<?> items = (List<?>) get(order, "orderItems");
        for (int i = 0; i < items.size(); i++) {
            set(items.get(i), "deliveryOn", start + i * 1800000L);
        }
    }

    private static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** Calls the stub server as the logged-in user; returns "status body". */
    static String call(String method, String path, String body) throws Exception {
        return TestSupport.call(method, path, body, HttpConfig.newInstance().getAccessToken());
    }

    static MyOrderActivity openOrders(OrderMenuEnum tab) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        i.putExtra(MyOrderActivity.INTENT_ORDER_MENU, tab);
        return Robolectric.buildActivity(MyOrderActivity.class, i).setup().get();
    }

    /** The order list of the page shown, once it has loaded {@code rows} rows. */
    static RecyclerView shownList(Activity orders, final int rows) throws Exception {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.view_pager);
        final RecyclerView rv = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView().findViewById(R.id.order_list);
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() > 0);
        return rv;
    }

    /** The visible texts of the list's row at position. */
    static List<String> rowTexts(RecyclerView rv, int position) {
        return TestSupport.visibleTexts(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The detail screen of the order, opened as a message or the success screen opens it (the order's id only). */
    static Activity openDetail(long id) throws Exception {
        OrderBean order = new OrderBean();
        order.setOrderId(String.valueOf(id));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        i.putExtra(OrderDetailActivity.INITENT_ORDER_DETAIL, order);
        return waitForDetail(Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get());
    }

    static Activity waitForDetail(final Activity detail) throws Exception {
        TestSupport.waitFor(() -> TestSupport.visibleTexts(detail.findViewById(R.id.order_no)).size() > 1);
        return detail;
    }

    static List<String> texts(Activity activity) {
        return TestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

}
