package flt.student.mine_page;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.mine_page.controller.AddCommonAddressActivity;
import flt.wheel.AbstractWheel;

/** What the mine page tests share: a fresh user on the stub server, the open popup, the title's right button. */
final class MineSupport {
    static final String PASSWORD = "pw123456";

    /** The app starting again: only its preferences, database and files remain. */
    static void restart() throws Exception {
        TestSupport.reset();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Registers a new user on the stub server and logs the app in as that user; returns the phone. */
    static String newUser() throws Exception {
        return TestSupport.newUser(PASSWORD).get("phone").getAsString();
    }

    /** The feedback the stub server has received (it offers no endpoint to read it back). */
    static String feedbacks() throws Exception {
        java.lang.reflect.Field f = TestSupport.server().getClass().getDeclaredField("feedbacks");
        f.setAccessible(true);
        synchronized (TestSupport.server()) {
            return String.valueOf(f.get(TestSupport.server()));
        }
    }

    static byte[] download(String url) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** True once the image view shows a loaded picture: the default avatar (also the error image) is a shape. */
    static boolean showsPicture(android.widget.ImageView v) {
        return v.getDrawable() != null && !(v.getDrawable() instanceof android.graphics.drawable.GradientDrawable);
    }

    /** Adds a common address from the list screen: the region from the wheel (its third district), then the detail. */
    static String addAddress(Activity list, String detail) {
        list.findViewById(R.id.add_address).performClick();
        Activity add = Robolectric.buildActivity(AddCommonAddressActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.select_address).performClick();
        View wheel = TestSupport.popup();
        ((AbstractWheel) wheel.findViewById(flt.wheel.R.id.arraw_rollselecter_selecter_city)).setCurrentItem(2);
        wheel.findViewById(flt.wheel.R.id.confirm).performClick();
        String region = ((TextView) add.findViewById(R.id.select_address).findViewById(R.id.content)).getText().toString();
        ((EditText) add.findViewById(R.id.detail_adress).findViewById(R.id.edit)).setText(detail);
        add.findViewById(R.id.add_address).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (!add.isFinishing()) throw new AssertionError("address not added");
        return region;
    }

    static void clickSave(Activity a) {
        ((ViewGroup) a.findViewById(R.id.title_right_layout)).getChildAt(0).performClick();
    }
}
