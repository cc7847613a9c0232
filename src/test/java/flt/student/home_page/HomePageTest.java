/*
 * Runs the home tab of MainActivity. setUp builds the activity and waits until the first page of
 * 40 teachers has loaded. The tests then cover banners, paging and refresh, the filter and sort
 * popups, the dialog shown when GPS is off, the city picker and the group-class teacher list.
 * Expected values are often fetched from the server with TestSupport.http, so the checks follow
 * the server's data rather than fixed values. Screens supplies the shared steps: reading adapter
 * rows through reflection, building the next started activity and setting the device location.
 */
package flt.student.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.home_page.controller.LocationActivity;
import flt.student.home_page.controller.PClassTeacherActivity;
import flt.student.home_page.controller.TeacherDetailActivity;
import flt.student.main.controller.MainActivity;
import flt.student.model.common.TeacherBean;

/** The home tab: banners, the teacher list, filter and sort. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Built fresh in each setUp, together with its teacher list.
     */
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (RecyclerView) main.findViewById(R.id.listview);
        // The first page holds 40 teachers; the paging, refresh and filter tests measure against
        // this count.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 40);
    }

    private List<TeacherBean> teachers() throws Exception {
        // Reads the adapter's backing list rather than the views, so every loaded row counts,
        // including rows scrolled off screen.
        return Screens.rows(list);
    }

    @Test
    public void bannerOpensItsPage() throws Exception {
        final ViewPager banner = (ViewPager) main.findViewById(R.id.banner);
        // The server sends three banners; a click on the first should start the advertisement
        // page.
        TestSupport.waitFor(() -> banner.getAdapter().getCount() == 3);
        banner.getChildAt(0).performClick();
        flt.student.home_page.controller.AdvertisementX5Activity page =
                Screens.next(main, flt.student.home_page.controller.AdvertisementX5Activity.class);
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.advertisement_x5);
        // The web view loads the server's base URL plus the first banner's page path.
        assertEquals(TestSupport.server().baseUrl() + "/pages/banner/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void browseBannersAndPagedTeacherList() throws Exception {
        final ViewPager banner = (ViewPager) main.findViewById(R.id.banner);
        // Also waits for the first banner image, so the images must actually be loaded, not only
        // counted.
        TestSupport.waitFor(() -> banner.getAdapter().getCount() == 3
                && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // CirclePageIndicator keeps its pager in a private field, read through reflection to show
        // the indicator is bound to this banner.
        Field pager = CirclePageIndicator.class.getDeclaredField("mViewPager");
        pager.setAccessible(true);
        CirclePageIndicator indicator = (CirclePageIndicator) main.findViewById(R.id.viewpagerindicator);
        assertTrue(indicator.isShown() && pager.get(indicator) == banner);

        final View item = list.findViewHolderForAdapterPosition(0).itemView;
        // The top teacher under the PRAISE sort, fetched with size 1, must be the first row, so
        // the default list order is by praise.
        JsonObject first = TestSupport.http("GET", "/accounts/teachers?tSort=PRAISE&size=1", null, null)
                .getAsJsonArray("content").get(0).getAsJsonObject();
        assertEquals(first.get("nickName").getAsString(), ((TextView) item.findViewById(R.id.name)).getText().toString());
        // The cost line is the one-to-one rack rate with two decimals inside the per-hour string
        // resource.
        assertEquals(main.getString(R.string.Y_tag_RMB_per_hour, String.format("%.2f", first.get("oneToOneRackRate").getAsDouble())),
                ((TextView) item.findViewById(R.id.cost)).getText().toString());
        TestSupport.waitFor(() -> ((ImageView) item.findViewById(R.id.share_avater)).getDrawable() != null);

        // Scrolling far past the end loads the next page, and the count then reaches 45: 40 plus a
        // second page of 5.
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 45);

        // SwipeRefreshLayout keeps its listener in a private field; calling it directly stands for
        // a pull-down, and the list drops back to 40, so refresh replaces the rows instead of
        // appending to them.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(main.findViewById(R.id.swip_layout))).onRefresh();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 40);
    }

    @Test
    public void filterAsksTheServerAgain() throws Exception {
        main.findViewById(R.id.filter_layout).performClick();
        View pop = TestSupport.popup();
        // The second option in each group; the assertions below show that it means female, speaks
        // Chinese and serves children.
        pop.findViewById(R.id.gender).findViewById(R.id.second_bt).performClick();
        pop.findViewById(R.id.konw_chinese).findViewById(R.id.second_bt).performClick();
        pop.findViewById(R.id.service).findViewById(R.id.second_bt).performClick();
        pop.findViewById(R.id.confirm).performClick();
        // Fewer than 40 rows shows that a new server query replaced the list; the next line checks
        // that the filter did not empty it.
        TestSupport.waitFor(() -> teachers().size() < 40);
        assertTrue(teachers().size() > 0);
        for (TeacherBean t : teachers()) {
            assertEquals("FEMALE", t.getGender());
            assertTrue(t.isSpeakChinese());
            // Teachers whose service target is ALL also pass the child filter.
            assertTrue(t.getServerTarget().name(), t.getServerTarget().name().matches("CHILD|ALL"));
        }
    }

    @Test
    public void sortByClassesThenNearest() throws Exception {
        // The top teacher under the PERIOD sort must come first after choosing most classes.
        final String mostClasses = TestSupport.http("GET", "/accounts/teachers?tSort=PERIOD&size=1", null, null)
                .getAsJsonArray("content").get(0).getAsJsonObject().get("nickName").getAsString();
        main.findViewById(R.id.filter_distance_layout).performClick();
        TestSupport.popup().findViewById(R.id.class_time_most).performClick();
        TestSupport.waitFor(() -> mostClasses.equals(teachers().get(0).getTeacherNickname()));
        // The sort button's label changes to the chosen sort.
        assertEquals(main.getString(R.string.class_most), ((RadioButton) main.findViewById(R.id.filter_distance)).getText());

        Screens.locate(true, 31.327426, 121.364409);   // where Ben is
        main.findViewById(R.id.filter_distance_layout).performClick();
        TestSupport.popup().findViewById(R.id.nearest).performClick();
        // With the device placed at that teacher's coordinates, the nearest sort puts that teacher
        // first, and paging still reaches 45 under this sort.
        TestSupport.waitFor(() -> "Ben".equals(teachers().get(0).getTeacherNickname()));
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 45);
    }

    @Test
    public void nearestWithGpsOffOffersTheSettings() throws Exception {
        // GPS is off, so choosing nearest shows the permission dialog instead of sorting.
        Screens.locate(false, 31.2, 121.4);
        main.findViewById(R.id.filter_distance_layout).performClick();
        TestSupport.popup().findViewById(R.id.nearest).performClick();
        View dialog = TestSupport.popup();
        assertTrue(TestSupport.visibleTexts(dialog).contains(main.getString(R.string.permission_notice)));
        dialog.findViewById(R.id.confirm).performClick();
        // Confirming the dialog opens the system settings screen.
        assertEquals("android.settings.SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void pickCityFromTheHeader() throws Exception {
        main.findViewById(R.id.address).performClick();
        LocationActivity cities = Screens.next(main, LocationActivity.class);
        final RecyclerView rows = (RecyclerView) cities.findViewById(R.id.list);
        // The city list has five rows.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        // The text of child 1 matches adapter position 1 only while the list is unscrolled; after
        // the pick, the header must show that city.
        String city = TestSupport.visibleTexts(rows.getChildAt(1)).get(0);
        Screens.clickItem(rows, 1);
        // The city screen closes itself after a pick.
        assertTrue(cities.isFinishing());
        assertEquals(city, ((TextView) main.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void groupClassTeachersFromTheHeader() throws Exception {
        main.findViewById(R.id.p_class).performClick();
        PClassTeacherActivity group = Screens.next(main, PClassTeacherActivity.class);
        final RecyclerView rows = (RecyclerView) group.findViewById(R.id.teacherlist);
        // The group-class list also loads a first page of 40.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 40);
        Screens.clickItem(rows, 0);
        TeacherDetailActivity detail = Screens.next(group, TeacherDetailActivity.class);
        // A teacher opened from the group list shows only the group-class button.
        assertFalse(detail.findViewById(R.id.subscribe_class_button).isShown());
        assertTrue(detail.findViewById(R.id.p_class_button).isShown());
    }
}
