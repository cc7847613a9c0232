/*
 * Exercises the teacher detail screen for teacher 45, mostly opened through the search screen with
 * Screens.openFromSearch. setUp resets state and turns GPS on at a fixed point so a distance can
 * be shown. It also creates a user and keeps its access token for posting comments straight to the
 * server. The tests cover opening from the home list, collecting and praising, paged comments,
 * sharing, the address page, and the booking popup, whose age and place choices end up in the
 * ConfirmOrderActivity intent. Server counts are read before and after through TestSupport.http,
 * so the checks do not rely on the exact seed numbers.
 */
package flt.student.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.home_page.controller.CommentsListActivity;
import flt.student.home_page.controller.ConfirmOrderActivity;
import flt.student.home_page.controller.TeacherDetailActivity;
import flt.student.main.controller.MainActivity;
import flt.student.map.ShowAddressActivity;
import flt.student.mine_page.controller.MyCollectionActivity;
import flt.student.model.common.TeacherBean;
import flt.student.model.enums.OrderAddressType;

/** A teacher's page: what it shows and what can be done from it. Teacher 45 (Amy) is used. */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailTest {

    /**
     * Set by each test; texts() reads its window.
     */
    private TeacherDetailActivity detail;
    /**
     * Access token of the user created in setUp, sent with the comment posts in
     * allCommentsArePaged.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // GPS on with a known location, so the detail screen can show a distance.
        Screens.locate(true, 31.2, 121.5);
        token = TestSupport.newUser("123456").get("accessToken").getAsString();
    }

    /**
     * Every visible text in the detail window; used to wait for the messages that the buttons
     * produce.
     */
    private List<String> texts() {
        return TestSupport.visibleTexts(detail.getWindow().getDecorView());
    }

    @Test
    public void openFromHomeListShowsTheTeacherDistanceAndFirstComment() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.listview);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 40);
        // The name is taken from the first list row, then compared with the detail header.
        String name = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString();
        Screens.clickItem(list, 0);
        detail = Screens.next(main, TeacherDetailActivity.class);
        final TextView distance = (TextView) detail.findViewById(R.id.location_distance);
        TestSupport.waitFor(() -> distance.isShown() && detail.findViewById(R.id.evaluate_content_layout).isShown());
        assertEquals(name, ((TextView) detail.findViewById(R.id.teacher_name)).getText().toString());
        // The distance must fit the X_km string with a whole number or one decimal, such as 3 or
        // 12.5, in place of its argument.
        assertTrue(distance.getText().toString(), distance.getText().toString().matches(
                detail.getString(R.string.X_km, "\\d+(\\.\\d)?")));
        assertTrue(((TextView) detail.findViewById(R.id.evaluate_content)).length() > 0);
    }

    @Test
    public void collectAndUncollectWithTheCollectionListFollowing() throws Exception {
        detail = Screens.openFromSearch("Amy");
        detail.findViewById(R.id.collect).performClick();
        // Once the collect message appears, a newly built collection screen lists exactly one
        // teacher, id 45.
        TestSupport.waitFor(() -> texts().contains(detail.getString(R.string.success_collect)));
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) mine.findViewById(R.id.teacherlist);
        // The list adapter is wrapped, so rows are read from its data through Screens.rows.
        TestSupport.waitFor(() -> Screens.<TeacherBean>rows(rows).size() == 1);
        assertEquals("45", Screens.<TeacherBean>rows(rows).get(0).getTeacherId());

        detail.findViewById(R.id.collect).performClick();
        TestSupport.waitFor(() -> texts().contains(detail.getString(R.string.success_cancel_collect)));
        // The collection screen that is already open empties without being rebuilt, so it follows
        // the uncollect.
        TestSupport.waitFor(() -> Screens.rows(rows).isEmpty());
    }

    @Test
    public void praise() throws Exception {
        // The praise count is read first, so the check holds for any starting count.
        int before = TestSupport.http("GET", "/accounts/teachers/45", null, null).get("praiseOfNumber").getAsInt();
        detail = Screens.openFromSearch("Amy");
        detail.findViewById(R.id.favor_button).performClick();
        TestSupport.waitFor(() -> texts().contains(detail.getString(R.string.success_favor)));
        // a second praise: the server answers 409, shown as R.string.has_favored
        detail.findViewById(R.id.favor_button).performClick();
        TestSupport.waitFor(() -> texts().contains(detail.getString(R.string.has_favored)));
        // Two taps raised the server count by exactly one.
        assertEquals(before + 1, TestSupport.http("GET", "/accounts/teachers/45", null, null).get("praiseOfNumber").getAsInt());
    }

    @Test
    public void allCommentsArePaged() throws Exception {
        // totalElements from a one-row page gives the teacher's current comment count.
        int total = TestSupport.http("GET", "/comments/45?page=0&size=1", null, null).get("totalElements").getAsInt();
        // Posts comments until there are 45, so the list needs a second page beyond the first 40;
        // if 45 or more already exist, nothing is posted and total keeps the server's count.
        for (; total < 45; total++) {
            TestSupport.http("POST", "/comments", "{\"objId\":\"45\",\"contents\":[{\"textValue\":\"good " + total + "\"}]}", token);
        }
        detail = Screens.openFromSearch("Amy");
        detail.findViewById(R.id.all_evaluate).performClick();
        CommentsListActivity all = Screens.next(detail, CommentsListActivity.class);
        final RecyclerView rows = (RecyclerView) all.findViewById(R.id.evaluation_list);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 40);
        rows.scrollBy(0, 100000);
        // A final copy of total, so the lambda below can capture it.
        final int expected = total;
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == expected);
    }

    @Test
    public void shareToWechatFriends() throws Exception {
        detail = Screens.openFromSearch("Amy");
        detail.findViewById(R.id.share).performClick();
        TestSupport.popup().findViewById(R.id.wechat_friend).performClick();
        // Picking the share target closes the share popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Sharing writes share.png into the app's files directory.
        assertTrue(new File(detail.getFilesDir(), "share.png").isFile());
    }

    @Test
    public void teacherAddressPage() throws Exception {
        detail = Screens.openFromSearch("Amy");
        View row = detail.findViewById(R.id.class_addr);
        String address = ((TextView) row.findViewById(R.id.content)).getText().toString();
        assertTrue(address.length() > 0);
        // Tapping the address row opens the map page, which must show the same address text.
        row.performClick();
        ShowAddressActivity page = Screens.next(detail, ShowAddressActivity.class);
        assertEquals(address, ((TextView) page.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void chooseAgeAndPlaceThenBook() throws Exception {
        detail = Screens.openFromSearch("Amy");
        String address = ((TextView) detail.findViewById(R.id.class_addr).findViewById(R.id.content)).getText().toString();
        detail.findViewById(R.id.p_class_button).performClick();
        // Teacher 45 does not offer group classes, so the group button only shows a notice.
        TestSupport.waitFor(() -> texts().contains(detail.getString(R.string.teacher_not_support_p_class)));

        detail.findViewById(R.id.subscribe_class_button).performClick();
        View pop = TestSupport.popup();
        SeekBar age = (SeekBar) pop.findViewById(R.id.progress);
        // At progress 8 the teacher-to-place choice is disabled and the teacher's point is
        // checked; at 7 it is enabled again; the test then returns to 8 before confirming.
        age.setProgress(8);
        assertFalse(pop.findViewById(R.id.teacher_to_place).isEnabled());
        assertTrue(((RadioButton) pop.findViewById(R.id.teacher_potint)).isChecked());
        age.setProgress(7);
        assertTrue(pop.findViewById(R.id.teacher_to_place).isEnabled());
        age.setProgress(8);
        pop.findViewById(R.id.confirm_button).performClick();
        Intent booking = shadowOf(detail).peekNextStartedActivity();
        // Progress 8 arrives as age "15", so the sent age is the progress plus 7.
        assertEquals("15", booking.getStringExtra(ConfirmOrderActivity.INTENT_STUDENT_AGE));
        // With the teacher's point checked, the intent carries OTHER as the address type.
        assertEquals(OrderAddressType.OTHER, booking.getSerializableExtra(ConfirmOrderActivity.INTENT_ADDRESS_TYPE));
        ConfirmOrderActivity order = Screens.next(detail, ConfirmOrderActivity.class);
        // The confirm screen shows the teacher's class address read from the detail page earlier.
        assertTrue(TestSupport.visibleTexts(order.getWindow().getDecorView()).contains(address));
    }
}
