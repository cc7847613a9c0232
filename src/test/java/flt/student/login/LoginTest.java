/*
 * Exercises the login screens against the stub server that TestSupport.reset() returns: password
 * login from the message tab, field checks and a wrong password, SMS-code registration, password
 * reset, and handling of a revoked token. Requests finish asynchronously, so the tests poll with
 * TestSupport.waitFor until the activity finishes or a view changes. SMS codes are read straight
 * from the server through lastSmsCode. The main field holds the MainActivity a test opened, so
 * page() can inspect its fragments after login returns to it.
 */
package flt.student.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import flt.server.StubServer;
import flt.student.R;
import flt.student.TestSupport;
import flt.student.config.AppConfig;
import flt.student.config.UserConfig;
import flt.student.login.controller.LoginActivity;
import flt.student.main.controller.MainActivity;

/** Log in, register and reset the password on the login screens; a 401 sends the user back to them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept from setUp so tests can read the SMS codes it issued.
     */
    private StubServer server;
    /**
     * Set by loginFromMessageTab or the 401 test. page() reads from it, so it must be set before
     * page() is called.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.reset();
    }

    @Test
    public void loginKeepsTokenFetchesProfileAndOpensMessageTab() throws Exception {
        LoginActivity login = loginFromMessageTab();
        type(login, R.id.input_phone, TestSupport.PHONE);
        type(login, R.id.input_pwd, TestSupport.PASSWORD);
        login.findViewById(R.id.login).performClick();
        // The button is disabled while the request runs, so checking it right after the click
        // shows that the request has started.
        assertFalse(login.findViewById(R.id.login).isEnabled());
        // Polls until the login screen finishes. The stored token, the nickname taken from the
        // profile and the login flag are checked only after that.
        TestSupport.waitFor(login::isFinishing);

        UserConfig user = UserConfig.getInstance(login);
        assertNotEquals("", user.getAccesstoken());
        assertEquals("演示学员", user.getUserNickname());
        assertTrue(AppConfig.getInstance(login).isLogin());
        // Login was started from the message tab, so MainActivity must now show that tab rather
        // than home.
        assertTrue(page("MsgPageFragment").isVisible());
        assertFalse(page("HomePageFragment").isVisible());
    }

    @Test
    public void loginChecksFieldsAndAnyFailureShowsWrongNameOrPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // A ten-digit number fails the phone check. The next click, with a valid phone, fails on
        // the still-empty password.
        type(login, R.id.input_phone, "1380000000");
        click(login, R.id.login);
        assertShows(login, R.string.input_correct_phone);
        type(login, R.id.input_phone, TestSupport.PHONE);
        click(login, R.id.login);
        assertShows(login, R.string.input_correct_pwd);

        // A well-formed but wrong password reaches the server. The button being enabled again
        // marks the end of the request, and the generic wrong-name-or-password text must then
        // show.
        type(login, R.id.input_pwd, "654321");
        click(login, R.id.login);
        TestSupport.waitFor(() -> login.findViewById(R.id.login).isEnabled());
        assertShows(login, R.string.error_username_or_password);
        assertFalse(login.isFinishing());
        assertFalse(AppConfig.getInstance(login).isLogin());
    }

    @Test
    public void registerWithSmsCodeLogsIn() throws Exception {
        LoginActivity login = loginFromMessageTab();
        ((ViewGroup) login.findViewById(R.id.title_right_layout)).getChildAt(0).performClick();
        idle();
        String phone = TestSupport.newPhone();
        type(login, R.id.input_phone, phone);
        // Requesting a code disables the button and starts a countdown in its text. Advancing the
        // looper by one second must change that text.
        click(login, R.id.get_validate_code);
        Button getCode = (Button) login.findViewById(R.id.get_validate_code);
        assertFalse(getCode.isEnabled());
        String first = getCode.getText().toString();
        assertTrue(first, first.endsWith("s后重新发送"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(first, getCode.getText().toString());
        // The code is sent asynchronously, so the test waits until the stub server has recorded
        // one for this phone.
        TestSupport.waitFor(() -> server.lastSmsCode(phone) != null);

        type(login, R.id.validate_code, server.lastSmsCode(phone));
        type(login, R.id.login_pwd, "abc123");
        type(login, R.id.nickname, "新同学");
        click(login, R.id.register);
        TestSupport.waitFor(login::isFinishing);
        assertTrue(AppConfig.getInstance(login).isLogin());
        assertNotEquals("", UserConfig.getInstance(login).getAccesstoken());
        assertTrue(page("MsgPageFragment").isVisible());
    }

    @Test
    public void resetPasswordWithSmsCodeThenLogInWithTheNewOne() throws Exception {
        String phone = TestSupport.newPhone();
        // Creates the account with an old password directly on the server, so the reset has a user
        // to act on.
        TestSupport.register(phone, "old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        click(login, R.id.forget_pwd);
        type(login, R.id.input_phone, phone);
        click(login, R.id.get_validate_code);
        TestSupport.waitFor(() -> server.lastSmsCode(phone) != null);
        type(login, R.id.validate_code, server.lastSmsCode(phone));
        // The new password holds a space and a plus sign. The mismatched confirmation must be
        // refused with the same-password message.
        type(login, R.id.input_new_pwd, "new 12+3");
        type(login, R.id.input_confirm_pwd, "new124");
        click(login, R.id.complete);
        assertShows(login, R.string.input_correct_same_pwd);
        type(login, R.id.input_confirm_pwd, "new 12+3");
        click(login, R.id.complete);
        // The reset is done once the login form's button exists again in the same activity.
        TestSupport.waitFor(() -> login.findViewById(R.id.login) != null);

        type(login, R.id.input_phone, phone);
        // Logging in with the new password shows the server stored it.
        type(login, R.id.input_pwd, "new 12+3");
        click(login, R.id.login);
        TestSupport.waitFor(login::isFinishing);
        assertTrue(AppConfig.getInstance(login).isLogin());
    }

    @Test
    public void requestMeeting401ClearsLoginAndOpensLogin() throws Exception {
        // Logs in outside any activity and then revokes the token on the server, so the next
        // authenticated request gets a 401.
        TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.PHONE, TestSupport.PASSWORD);
        String token = UserConfig.getInstance(RuntimeEnvironment.getApplication()).getAccesstoken();
        TestSupport.http("GET", "/oauth/revoke-token", null, token);  // the server drops the token

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the mine tab makes an authenticated request. The 401 it gets must clear the
        // token and login flag, show a toast, and start LoginActivity with request code 0.
        click(main, R.id.mine_page);
        // peekNextStartedActivity checks without consuming the Intent, which
        // getNextStartedActivity then takes.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("requestCode", -1));
        assertEquals(main.getString(R.string.token_invilidate_and_login), ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.getInstance(main).isLogin());
        assertEquals("", UserConfig.getInstance(main).getAccesstoken());
    }

    private LoginActivity loginFromMessageTab() {
        // Opens MainActivity logged out, taps the message tab, and builds LoginActivity from the
        // Intent that tab starts, so the login screen carries request code 2.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.msg_page);
        Intent i = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        idle();
        return login;
    }

    private android.support.v4.app.Fragment page(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after each click runs posted work, such as screen switches and error display,
        // before the next step.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShows(Activity a, int textId) {
        String text = a.getString(textId);
        // The expected text is also the failure message, so a failed check names the missing text.
        assertTrue(text, TestSupport.visibleTexts(a.getWindow().getDecorView()).contains(text));
    }
}
