/*
 * Checks two rows of the mine tab for a freshly registered, logged-in user. Coupons load from the
 * stub server with their amounts and status. A teacher collected on its detail page must appear in
 * the collection list. Each screen is built from the Intent the previous one started, and loading
 * is awaited by polling views with TestSupport.waitFor.
 */
package flt.student.mine_page;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.home_page.controller.TeacherDetailActivity;
import flt.student.main.controller.MainActivity;
import flt.student.mine_page.controller.CouponActivity;
import flt.student.mine_page.controller.MyCollectionActivity;

/** The mine tab's coupon and collection rows. */
@RunWith(RobolectricTestRunner.class)
public class CollectionAndCouponTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Logging in a new user makes the rows open their own screens, not the login screen.
        MineSupport.newUser();
    }

    @Test
    public void couponsFromTheServerWithTheirStatus() throws Exception {
        MainActivity main = MinePageTest.openMine();
        main.findViewById(R.id.user_coupon).performClick();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = coupons.findViewById(R.id.list);
        // The list fills asynchronously, and two rows are expected. The exact texts, in view
        // order, pin both amounts and their status.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        List<String> texts = TestSupport.visibleTexts(list);
        assertEquals(java.util.Arrays.asList("200", "元", "抵用券", "未使用", "20", "元", "抵用券", "未使用"), texts);
    }

    @Test
    public void teacherCollectedOnItsPageIsListed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView teachers = main.findViewById(R.id.listview);
        // Waits until the home tab's first row has its name view, since that text is read next.
        TestSupport.waitFor(() -> teachers.getChildCount() > 0 && teachers.getChildAt(0).findViewById(R.id.name) != null);
        View first = teachers.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.name)).getText().toString();
        first.performClick();
        TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The intro heading marks the detail data as loaded. The success text after tapping
        // collect marks the collect request as done.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(detail.getWindow().getDecorView()).contains("老师简介"));
        detail.findViewById(R.id.collect).performClick();
        TestSupport.waitFor(() -> TestSupport.visibleTexts(detail.getWindow().getDecorView()).contains("收藏成功"));

        // Back on MainActivity, the mine tab is opened and idled so the collection row exists
        // before it is clicked.
        main.findViewById(R.id.mine_page).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_collection).performClick();
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The collection list must show the name read from the home tab.
        TestSupport.waitFor(() -> TestSupport.visibleTexts(mine.getWindow().getDecorView()).contains(name));
    }
}
