package flt.student.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import flt.student.R;
import flt.student.TestSupport;
import flt.student.database.service.AddressService;
import flt.student.home_page.controller.ConfirmOrderActivity;
import flt.student.mine_page.controller.CommonAddressActivity;
import flt.student.mine_page.controller.CouponActivity;
import flt.student.model.common.AddressBean;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderAddressType;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.model.order.ClassTimeModel;
import flt.student.net.base.BaseRequest;
import flt.student.net.teacher_detail.TeacherDetailRequest;
import flt.student.order.controller.PayActivity;
import flt.student.order.controller.SelectClassTimeActivity;
import flt.student.order.holder.SelectTimeHolder;

/**
 * Steps of booking through the real screens, shared by the booking and payment tests. Each test
 * books with a fresh user (its own coupons) and its own teacher, as the stub server keeps its state.
 */
public final class Booking {

    public static TeacherBean teacher(String id) throws Exception {
        final TeacherBean[] t = new TeacherBean[1];
        TeacherDetailRequest r = new TeacherDetailRequest(RuntimeEnvironment.getApplication());
        r.setOnRequestListener(new BaseRequest.IRequestListener<TeacherBean>() {
            public void onSuccess(TeacherBean data) { t[0] = data; }
            public void onFial(String msg, int code) { throw new AssertionError(msg); }
        });
        r.requestHttp(id);
        TestSupport.waitFor(() -> t[0] != null);
        return t[0];
    }

    /** The confirm-order screen as the teacher page opens it. */
    public static ConfirmOrderActivity confirmOrder(String teacherId, OrderTypeEnum type) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        i.putExtra(ConfirmOrderActivity.INTENT_CLASS_TYPE, type);
        i.putExtra(ConfirmOrderActivity.INTENT_ADDRESS_TYPE, OrderAddressType.HOME);
        i.putExtra(ConfirmOrderActivity.INTENT_TEACHER_INFO, teacher(teacherId));
        i.putExtra(ConfirmOrderActivity.INTENT_STUDENT_AGE, "8");
        return Robolectric.buildActivity(ConfirmOrderActivity.class, i).setup().get();
    }

    /** Taps the first class time row and returns the time picker it opens, with its grid loaded. */
    public static SelectClassTimeActivity openTimes(ConfirmOrderActivity order) throws Exception {
        order.findViewById(R.id.first_class_time).performClick();
        final SelectClassTimeActivity a = Robolectric.buildActivity(SelectClassTimeActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> a.findViewById(R.id.class_list) != null
                && ((RecyclerView) a.findViewById(R.id.class_list)).getChildCount() > 0);
        return a;
    }

    /** Taps the 10:00 slot (row 2) of the first of the shown days after today that is not a rest day. */
    public static void tapFreeSlot(SelectClassTimeActivity a) {
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.class_list);
        for (int col = 1; col < 4; col++) {
            if (SelectTimeHolder.newInstance().getProductList(0).get(col).getTimeStatus().get(2).getClassStatus()
                    == ClassTimeModel.TimeStatusEnum.FREE) {
                grid.findViewHolderForAdapterPosition(2 * 4 + col).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no free day");
    }

    /** Picks one class on the time picker and confirms it back to the order. */
    public static void pickOneClass(ConfirmOrderActivity order) throws Exception {
        SelectClassTimeActivity a = openTimes(order);
        tapFreeSlot(a);
        click(a, a.getString(R.string.confirm));
    }

    /** Saves an address for the user, then chooses it on the common-address screen the order opens. */
    public static void chooseAddress(ConfirmOrderActivity order, String address) throws Exception {
        AddressBean bean = new AddressBean();
        bean.setCity("上海");
        bean.setAddress(address);
        AddressService.getService(order).addAddress(bean, order);
        order.findViewById(R.id.addr_view).performClick();
        final CommonAddressActivity a = Robolectric.buildActivity(CommonAddressActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> find(a.getWindow().getDecorView(), address) != null);
        ((RecyclerView) a.findViewById(R.id.address_list)).getChildAt(0).performClick();
    }

    /** Opens the coupon list in its choosing mode; value null taps "no coupon". */
    public static void chooseCoupon(ConfirmOrderActivity order, String value) throws Exception {
        order.findViewById(R.id.coupon_view).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        final CouponActivity a = Robolectric.buildActivity(CouponActivity.class, next).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getChildCount() > 1);
        if (value == null) {
            a.findViewById(R.id.cancel).performClick();
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (value.equals(((TextView) row.findViewById(R.id.balance_tv)).getText().toString())) {
                row.findViewById(R.id.used_status_tv).performClick();
                return;
            }
        }
        throw new AssertionError("no coupon " + value);
    }

    /** A new user books one one-to-one class with this teacher (and coupon): the pay screen it opens. */
    public static PayActivity payScreen(String teacherId, String coupon) throws Exception {
        TestSupport.newUser("123456");
        final ConfirmOrderActivity a = confirmOrder(teacherId, OrderTypeEnum.One_New);
        chooseAddress(a, "上海市黄浦区人民大道1号");
        pickOneClass(a);
        if (coupon != null) chooseCoupon(a, coupon);
        a.findViewById(R.id.pay_button).performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PayActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    public static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view " + text);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView with exactly this text. */
    public static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private Booking() {
    }
}
