/*
 * Tests SettingsActivity as opened from the mine tab: the version row and About us while logged
 * out, then logging out a new user. Logout is checked three ways: the server refuses the old
 * token, the stored alias preference is gone, and the open mine tab returns to its login prompt.
 */
package flt.student.mine_page;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import flt.student.R;
import flt.student.TestSupport;
import flt.student.config.UserConfig;
import flt.student.main.controller.MainActivity;
import flt.student.mine_page.controller.AboutUsActivity;
import flt.student.mine_page.controller.SettingsActivity;

/** SettingsActivity, opened from the mine tab: version, about us, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Builds SettingsActivity from the Intent started by the settings row, so the caller must
     * already have the mine tab open.
     */
    private static SettingsActivity openSettings(MainActivity main) {
        main.findViewById(R.id.user_setting).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsVersionAndAboutUs() throws Exception {
        SettingsActivity settings = openSettings(MinePageTest.openMine());
        // The version row's content view shows the version name.
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.version).findViewById(R.id.content)).getText().toString());
        assertFalse(settings.findViewById(R.id.quit_login).isShown());      // nobody to log out

        settings.findViewById(R.id.about_us).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(TestSupport.visibleTexts(about.getWindow().getDecorView()).contains("关于我们"));
    }

    @Test
    public void logOutRevokesTokenDropsAliasAndResetsMinePage() throws Exception {
        MineSupport.newUser();
        Context app = RuntimeEnvironment.getApplication();
        JPushInterface.setAlias(app, 0, UserConfig.getInstance(app).getUserId());      // as LoginActivity does
        String token = UserConfig.getInstance(app).getAccesstoken();
        MainActivity main = MinePageTest.openMine();
        // Waits for the profile name, so the later check shows that logout hid it.
        TestSupport.waitFor(() -> main.findViewById(R.id.username).isShown());

        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.quit_login).performClick();
        // Logout is asynchronous, and the logout button hiding marks it as done.
        TestSupport.waitFor(() -> !settings.findViewById(R.id.quit_login).isShown());

        // The returned string starts with the status code, so a 401 shows the old token was
        // revoked.
        assertTrue(TestSupport.call("GET", "/accounts/students/profile", null, token).startsWith("401"));
        // The alias set above must be removed from the preferences.
        assertNull(app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
        // The MainActivity built before logout must update its header as well.
        assertTrue(TestSupport.visibleTexts(main.findViewById(R.id.user_status)).contains("登录/注册"));
        assertFalse(main.findViewById(R.id.username).isShown());
    }
}
