/*
 * Tests the mine tab of MainActivity: its header before and after login, the order shortcut marked
 * by a push message, the contact popup and the help row. openMine is shared with the other
 * mine-page tests. It builds MainActivity, switches to the mine tab and idles so the tab's views
 * exist. The header test covers both the logged-out and logged-in states.
 */
package flt.student.mine_page;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.config.UserConfig;
import flt.student.login.controller.LoginActivity;
import flt.student.main.controller.MainActivity;
import flt.student.mine_page.controller.HelpActivity;
import flt.student.mine_page.controller.UserInfoActivity;
import flt.student.model.common.UserInfo;
import flt.student.model.enums.OrderMenuEnum;
import flt.student.order.controller.MyOrderActivity;

/** The mine tab of MainActivity: its header, order shortcuts, contact and help rows. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_page).performClick();
        // Idling commits the tab switch so the mine page's views can be found.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void headerOffersLoginThenShowsNicknameAndAvatarFromProfile() throws Exception {
        MainActivity main = openMine();
        assertTrue(TestSupport.visibleTexts(main.findViewById(R.id.user_status)).contains("登录/注册"));
        main.findViewById(R.id.user_status).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.user_coupon).performClick();       // rows that need a login open it too
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After newUser the app is logged in. The profile is then changed on the server with the
        // stored token, so the reopened tab must show the new values.
        String phone = MineSupport.newUser();
        String token = UserConfig.getInstance(RuntimeEnvironment.getApplication()).getAccesstoken();
        TestSupport.call("POST", "/accounts/students/profile",
                "{\"nickName\":\"小明\",\"avatarUrl\":\"" + TestSupport.server().baseUrl() + "/resource/avatar/me.png\"}", token);
        final MainActivity again = openMine();
        final TextView name = again.findViewById(R.id.username);
        // Waits for both the name and a loaded avatar. showsPicture rejects the default shape
        // drawable, which is also what shows when loading fails.
        TestSupport.waitFor(() -> name.isShown() && MineSupport.showsPicture(again.findViewById(R.id.iv_icon)));
        assertEquals("小明", name.getText().toString());

        again.findViewById(R.id.user_status).performClick();
        Intent info = shadowOf(again).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        // The header passes the loaded profile to UserInfoActivity as a serializable extra.
        assertEquals(phone, ((UserInfo) info.getSerializableExtra("userinfo")).getPhoneNum());
    }

    @Test
    public void orderPushMarksItsShortcutUntilTapped() throws Exception {
        MineSupport.newUser();
        MainActivity main = openMine();
        // The broadcast imitates a custom push message whose extra JSON has type ORDER and status
        // TO_BE_PAID. It must show the to-pay marker and not the to-class one.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.MSG_ID", "m1");
        push.putExtra("cn.jpush.android.MESSAGE", "请支付订单");
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"ORDER\",\"title\":\"待支付\",\"orderId\":\"7\",\"orderStatus\":\"TO_BE_PAID\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.new_to_pay).isShown());
        assertFalse(main.findViewById(R.id.new_to_class).isShown());

        // Tapping the shortcut clears its marker and opens the order list on the to-pay menu.
        main.findViewById(R.id.to_pay).performClick();
        assertFalse(main.findViewById(R.id.new_to_pay).isShown());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OrderMenuEnum.ToPay, next.getSerializableExtra("ORDER_STATUS"));
    }

    @Test
    public void contactServiceDialsWithoutLogin() throws Exception {
        MainActivity main = openMine();
        main.findViewById(R.id.user_conn).performClick();
        TestSupport.popup().findViewById(R.id.contact).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only prefills the number, so the test compares the Intent's data.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void helpRowOpensTheHelpCentre() throws Exception {
        MineSupport.newUser();
        MainActivity main = openMine();
        main.findViewById(R.id.user_help).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
        List<String> texts = TestSupport.visibleTexts(help.getWindow().getDecorView());
        // The first visible text is the title and the second is the help body.
        assertEquals("帮助中心", texts.get(0));
        assertTrue(texts.get(1).contains("预约课程"));
    }
}
