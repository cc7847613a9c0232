/*
 * Tests the schedule tab of the main activity, with the server reset before each test. Each test
 * opens the tab through openSchedule, which builds the main activity unless the test already did
 * and waits until the day list shows rows. The test then acts on the month grids, the day list or
 * the year-month wheel. Month grids are the views of CalenderPageFragment pages found by their
 * year and month arguments; the pager starts on the current month, so page 1 is next month and
 * page 12 is the same month a year on. The other tests cover the day list when logged out, when
 * the token is refused and when the server cannot be reached.
 */
package flt.student.schedule_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import flt.httplib.base.HttpConfig;
import flt.server.StubServer;
import flt.student.R;
import flt.student.TestSupport;
import flt.student.calender.CalenderAdapter;
import flt.student.calender.CalenderPageFragment;
import flt.student.config.AppConfig;
import flt.student.login.controller.LoginActivity;
import flt.student.main.controller.MainActivity;
import flt.student.model.common.OrderBean;
import flt.student.order.controller.OrderDetailActivity;
import flt.wheel.WheelVerticalView;

@RunWith(RobolectricTestRunner.class)
public class SchedulePageTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.reset();
    }

    /** The month grids, a class day marked from the server, paging by a next-month cell, a day's classes, the wheel. */
    @Test
    public void calendarMarksClassDaysPagesListsADaysClassesAndJumpsToAMonth() throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, 1);
        // Day 15 of next month, so the booked day always lies on the next page.
        day.set(Calendar.DAY_OF_MONTH, 15);
        // A Wednesday becomes the Thursday after it, still in the same month, since day 16 always
        // exists.
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1); // Ben rests on Wednesdays
        }
        // The booking uses the new user's access token, and its order id is checked against the
        // detail intent below.
        String orderId = StubCalls.bookBen(TestSupport.newUser("654321").get("accessToken").getAsString(), day);
        openSchedule();
        Calendar now = Calendar.getInstance();
        TextView header = (TextView) main.findViewById(R.id.time);
        // The header is year年month月 with the month one-based: a zero-based MONTH of 2 shows as 3月.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", header.getText().toString());
        RecyclerView grid = grid(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        // 42 cells are six weeks of seven days, so days of the neighbouring months fill the grid
        // around the month.
        assertEquals(42, grid.getAdapter().getItemCount());
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 sits in its weekday's column: DAY_OF_WEEK runs from 1 for Sunday, so a month
        // starting on Tuesday (3) puts it at position 2.
        assertEquals("1", ((TextView) cell(grid, first.get(Calendar.DAY_OF_WEEK) - 1).findViewById(R.id.day)).getText().toString());
        assertTrue(TestSupport.visibleTexts(list()).contains("当天没有课程"));

        // the last cell is a day of the next month: tapping it turns the page
        cell(grid, 41).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_page);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月", header.getText().toString());
        RecyclerView next = grid(day.get(Calendar.YEAR), day.get(Calendar.MONTH));
        // The mark shows only once the month's classes come back from the server, hence the wait.
        TestSupport.waitFor(() -> marked(next).size() == 1);
        int classDay = marked(next).get(0);
        assertEquals(day.get(Calendar.DAY_OF_MONTH), ((CalenderAdapter) next.getAdapter()).getItemByPosition(classDay).getDay());

        cell(next, classDay).performClick();
        TestSupport.waitFor(() -> TestSupport.visibleTexts(list()).contains("Ben"));
        assertTrue(TestSupport.visibleTexts(list()).contains("18:00"));
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The whole OrderBean travels as a serializable extra; its id must be the booked order's.
        assertEquals(orderId, ((OrderBean) detail.getSerializableExtra(OrderDetailActivity.INITENT_ORDER_DETAIL)).getOrderId());

        // the wheel: a year later, the current month
        header.performClick();
        View wheel = TestSupport.popup();
        ((WheelVerticalView) wheel.findViewById(flt.wheel.R.id.arraw_rollselecter_selecter_province)).setCurrentItem(1);
        ((WheelVerticalView) wheel.findViewById(flt.wheel.R.id.arraw_rollselecter_selecter_city)).setCurrentItem(now.get(Calendar.MONTH));
        wheel.findViewById(flt.wheel.R.id.confirm).performClick();
        // The page index counts months from the current one, so the same month a year on is page
        // 12.
        assertEquals(12, pager.getCurrentItem());
        assertEquals((now.get(Calendar.YEAR) + 1) + "年" + (now.get(Calendar.MONTH) + 1) + "月", header.getText().toString());
    }

    /** Logged out, the server refuses the month: the day list asks for login, and after it the calendar loads. */
    @Test
    public void loggedOutTheScheduleAsksForLoginThenLoads() throws Exception {
        openSchedule();
        // The list then holds a row at position 0 asking to log in, and tapping it starts the
        // login screen.
        assertTrue(TestSupport.visibleTexts(list()).contains("请先登录"));
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is built into a real login activity so that the login can be
        // completed by hand.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.input_phone)).setText(TestSupport.PHONE);
        ((EditText) login.findViewById(R.id.input_pwd)).setText(TestSupport.PASSWORD);
        login.findViewById(R.id.login).performClick();
        TestSupport.waitFor(login::isFinishing);
        // Nothing reopens the tab, so the list must reload by itself once login finishes.
        TestSupport.waitFor(() -> list().getChildCount() > 0 && !TestSupport.visibleTexts(list()).contains("请先登录"));
    }

    /** A token the server no longer takes: logged out, told so, sent to login. */
    @Test
    public void aRejectedTokenLogsOutAndOpensLogin() throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.PHONE, TestSupport.PASSWORD);
        // The token is revoked on the server with the app's stored access token, so the app still
        // holds a token the server refuses.
        TestSupport.http("GET", "/oauth/revoke-token", null, HttpConfig.newInstance().getAccessToken());
        openSchedule();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The refusal clears the login state kept in AppConfig as well as opening login.
        assertFalse(AppConfig.getInstance(main).isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestSupport.visibleTexts(list()).contains("请先登录"));
    }

    /** The server out of reach: the failure shows; tapping it asks again. */
    @Test
    public void aFailedRequestShowsItsMessageAndRetries() throws Exception {
        TestSupport.newUser("654321");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.setProperty("server_address", "http://127.0.0.1:1"); // after the home page has asked
        openSchedule();
        assertTrue(TestSupport.visibleTexts(list()).contains("请求失败，点击刷新"));
        // Set back before the retry tap, so the second request reaches the server.
        System.setProperty("server_address", server.baseUrl());
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(() -> TestSupport.visibleTexts(list()).contains("当天没有课程"));
    }

    private void openSchedule() throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.findViewById(R.id.schadule_page).performClick();
        // Waits for an adapter with items and laid-out children, since a tap on a row needs a
        // bound view holder.
        TestSupport.waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() > 0
                && list().getChildCount() > 0);
    }

    private View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Positions of the cells showing the class mark. */
    private List<Integer> marked(RecyclerView grid) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (cell(grid, i).findViewById(R.id.tag).getVisibility() == View.VISIBLE) {
                out.add(i);
            }
        }
        return out;
    }

    private RecyclerView list() {
        return (RecyclerView) main.findViewById(R.id.schedule_list);
    }

    private RecyclerView grid(int year, int month) {
        // Only a fragment with a view and matching year and month arguments is the grid asked for.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalenderPageFragment && f.getView() != null
                    && f.getArguments().getInt("year") == year && f.getArguments().getInt("month") == month) {
                return (RecyclerView) f.getView();
            }
        }
        return null;
    }
}
