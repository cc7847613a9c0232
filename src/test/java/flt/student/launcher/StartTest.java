/*
 * Drives the launch flow under Robolectric: the splash screen's timed hand-off to MainActivity,
 * switching between the four bottom tabs, the message tab's login gate, leaving with two back
 * presses, and the three-page guide whose last page starts MainActivity. Timing comes from idling
 * the paused main looper. Started activities are not run. Each Intent is read back from the shadow
 * of the activity that launched it, and the next screen is built by hand from that Intent.
 */
package flt.student.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.login.controller.LoginActivity;
import flt.student.main.controller.MainActivity;

/** The start: splash, main screen and its tabs, leaving with two back presses; the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The message-tab step relies on it leaving the app logged out,
        // since that tab is expected to ask for a login.
        TestSupport.reset();
    }

    @Test
    public void splashOpensMainWhoseTabsOpenTheirPagesAndTwoBacksLeave() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advancing 1400 ms must not finish the splash, but another 100 ms (1500 ms in total)
        // must. Together the two steps pin the splash delay to after 1400 ms and no later than
        // 1500 ms.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertFalse(welcome.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(welcome.isFinishing());
        // getNextStartedActivity removes the Intent from the shadow's queue, so calling it again
        // would return the next one or null.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity from the captured Intent reproduces how the splash launched it,
        // and the home page is expected first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertOnlyPage(main, "HomePageFragment");
        click(main, R.id.schadule_page);
        assertOnlyPage(main, "SchedulePageFragment");
        click(main, R.id.mine_page);
        assertOnlyPage(main, "MinePageFragment");
        click(main, R.id.homepage);
        assertOnlyPage(main, "HomePageFragment");

        // logged out, the message tab asks for a login with request code 2 and stays on home
        click(main, R.id.msg_page);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // -1 is the default here, so a missing extra fails the check instead of passing as some
        // other value.
        assertEquals(2, login.getIntExtra("requestCode", -1));
        assertOnlyPage(main, "HomePageFragment");

        // The first back press only shows the exit hint toast and keeps the activity open.
        pressBack(main);
        assertEquals(main.getString(R.string.exit_by_two_click), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        // The second press both finishes the activity and kills the process, which ShadowProcess
        // records by pid.
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void guideOpensByIntentAndItsLastPageStartsMain() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // The adapter holds three pages, and the start button found through the pager is hidden at
        // first.
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(pager.findViewById(R.id.start_bt).isShown());
        // Stepping to page 1 and then page 2 imitates swiping. The idle afterwards runs the
        // pager's layout and page-change work.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        // The pager keeps several page views as children, each with its own start_bt, so the loop
        // picks the visible one. If more than one were visible, the last child would win.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.start_bt);
            if (b.getVisibility() == View.VISIBLE) {
                start = b;
            }
        }
        start.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    private static void click(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        // Idling commits the tab's posted fragment transaction, which assertOnlyPage then reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressBack(MainActivity main) {
        // A full key press is a down followed by an up. Both are dispatched so the activity sees a
        // complete back press, whichever event it handles.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The page with this tag is shown and the other pages are hidden or not yet added. */
    private static void assertOnlyPage(MainActivity main, String tag) {
        // Each of the four tags is checked: the named page must be visible, and every other page
        // must be absent (f is null) or hidden. A wrong page fails with its tag as the message.
        for (String t : new String[]{"HomePageFragment", "SchedulePageFragment", "MsgPageFragment", "MinePageFragment"}) {
            android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(t);
            assertEquals(t, t.equals(tag), f != null && f.isVisible());
        }
    }
}
