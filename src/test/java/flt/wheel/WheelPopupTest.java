package flt.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import flt.student.TestSupport;
import flt.student.mine_page.controller.AboutUsActivity;
import flt.wheel.wheel_pop.GenderWheel;
import flt.wheel.wheel_pop.RegionWheel;
import flt.wheel.wheel_pop.SingleWheel;
import flt.wheel.wheel_pop.YearMonthWheel;
import flt.wheel.wheel_pop.YmdHMWheel;

/**
 * The wheel popups as a user runs them: the popup shows its wheels, a drag (or fling, or tap) on a
 * wheel changes the pick, confirm hands the picked value to the listener, cancel hands nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WheelPopupTest {

    private View anchor;
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        anchor = Robolectric.buildActivity(AboutUsActivity.class).setup().get()
                .getWindow().getDecorView();
    }

    @Test
    public void singleWheelPicksOneItem() {
        String[] items = {"A", "B", "C", "D", "E"};
        SingleWheel single = new SingleWheel(anchor.getContext());
        single.showWheelPopup(anchor, items, picked::add, "B");
        WheelVerticalView w = wheel(R.id.wheel, 5);
        assertEquals(1, w.getCurrentItem());
        drag(w, -2);
        confirm();
        assertEquals("[D]", picked.toString());

        // a value not in the list leaves the wheel on the first item; cancel hands nothing
        single.showWheelPopup(anchor, items, picked::add, "Z");
        assertEquals(0, wheel(R.id.wheel, 5).getCurrentItem());
        cancel();
        // a fling runs on to the end of the (not cyclic) list
        single.showWheelPopup(anchor, items, picked::add, null);
        fling(wheel(R.id.wheel, 5), -1);
        confirm();
        assertEquals("[D, E]", picked.toString());
    }

    @Test
    public void genderWheelPicksAGender() {
        GenderWheel gender = new GenderWheel(anchor.getContext());
        gender.showWheelPopup(anchor, picked::add, "女");
        WheelVerticalView w = wheel(R.id.wheel, 2);
        assertEquals(1, w.getCurrentItem());
        tap(w, -1); // the row above the middle one
        confirm();
        assertEquals("[男]", picked.toString());

        // a value not in the list leaves the first item; cancel hands nothing
        gender.showWheelPopup(anchor, picked::add, "unknown");
        w = wheel(R.id.wheel, 2);
        assertEquals(0, w.getCurrentItem());
        drag(w, -1);
        cancel();
        assertEquals("[男]", picked.toString());
    }

    @Test
    public void yearMonthWheelPicksYearAndMonth() {
        YearMonthWheel date = new YearMonthWheel(anchor.getContext());
        YearMonthWheel.OnSelectDateListener listener = (y, m) -> picked.add(y + "-" + m);
        int[] years = {2016, 2017, 2018, 2019, 2020};
        date.showWheelPop(anchor, years, listener, 2018, 3);
        drag(wheel(R.id.arraw_rollselecter_selecter_province, 5), 1);
        drag(wheel(R.id.arraw_rollselecter_selecter_city, 12), -2);
        confirm();
        assertEquals("[2017-5]", picked.toString());

        // a year out of the list leaves the first year; cancel hands nothing
        date.showWheelPop(anchor, years, listener, 2030, 12);
        assertEquals(0, wheel(R.id.arraw_rollselecter_selecter_province, 5).getCurrentItem());
        assertEquals(11, wheel(R.id.arraw_rollselecter_selecter_city, 12).getCurrentItem());
        cancel();
        assertEquals("[2017-5]", picked.toString());
    }

    @Test
    public void ymdhmWheelPicksDateAndTime() {
        Calendar now = Calendar.getInstance();
        YmdHMWheel time = new YmdHMWheel(anchor.getContext());
        time.showTimeWheelPopup(anchor, picked::add);
        // a year back, then February: the day wheel follows with that February's days
        drag(wheel(R.id.arraw_rollselecter_selecter_year, 20), -1);
        drag(wheel(R.id.arraw_rollselecter_selecter_month, 12), now.get(Calendar.MONTH) - 1);
        int year = now.get(Calendar.YEAR) - 1;
        int days = new GregorianCalendar().isLeapYear(year) ? 29 : 28;
        int dayOfMonth = Math.min(now.get(Calendar.DAY_OF_MONTH), days); // today's, or the last
        assertEquals(dayOfMonth - 1, wheel(R.id.arraw_rollselecter_selecter_day, days).getCurrentItem());
        drag(wheel(R.id.arraw_rollselecter_selecter_hour, 24), -1); // it opens on the hour before
        wheel(R.id.arraw_rollselecter_selecter_minute, 60);
        confirm();
        String expected = String.format("%d-02-%02d %02d:\\d\\d:00", year, dayOfMonth,
                now.get(Calendar.HOUR_OF_DAY));
        assertTrue(picked.toString(), picked.size() == 1 && picked.get(0).matches(expected));

        time.showTimeWheelPopup(anchor, picked::add);
        cancel();
        assertEquals(1, picked.size());
    }

    @Test
    public void regionWheelPicksADistrictOfShanghai() {
        RegionWheel region = new RegionWheel(anchor.getContext());
        RegionWheel.OnSelectNationPlaceListener listener = (city, district) -> picked.add(city + district);
        region.showNationPlaceWheelPop(anchor, listener, "上海市", "徐汇区");
        wheel(R.id.arraw_rollselecter_selecter_province, 1);
        // Shanghai's 16 districts from the location database, on the one asked for
        WheelVerticalView districts = wheel(R.id.arraw_rollselecter_selecter_city, 16);
        assertEquals(1, districts.getCurrentItem());
        drag(districts, -2);
        confirm();
        assertEquals("[上海市静安区]", picked.toString());

        // a district of another city: the first of Shanghai's; cancel hands nothing
        region.showNationPlaceWheelPop(anchor, listener, null, "西湖区");
        assertEquals(0, wheel(R.id.arraw_rollselecter_selecter_city, 16).getCurrentItem());
        cancel();
        assertEquals(1, picked.size());
    }

    /** The latest popup's wheel with that id: shown, holding that many items, its middle row drawn. */
    private static WheelVerticalView wheel(int id, int items) {
        WheelVerticalView w = popup().findViewById(id);
        assertTrue(w.isShown());
        assertEquals(items, w.getItemsCount());
        return drawn(w);
    }

    /** The wheel, checked to draw an item in its middle row. */
    private static WheelVerticalView drawn(WheelVerticalView w) {
        Bitmap bitmap = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
        w.draw(new Canvas(bitmap));
        int row = w.getHeight() / 5, ink = 0;
        for (int y = 2 * row + 2; y < 3 * row - 2; y++) {
            for (int x = 0; x < w.getWidth(); x++) {
                ink += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        assertTrue("the picked item is drawn", ink > 20);
        return w;
    }

    private static void confirm() {
        click(R.id.confirm);
    }

    private static void cancel() {
        click(R.id.cancel);
    }

    private static void click(int id) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(id).performClick();
        idle(0);
        assertFalse(p.isShowing());
    }

    /** The latest popup's content, laid out; fails if no popup is showing. */
    private static View popup() {
        idle(0);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    /** Drags the wheel by the given number of rows (negative: upwards, to later items), then lets go. */
    private static void drag(WheelVerticalView w, int rows) {
        int row = w.getHeight() / 5;
        float x = w.getWidth() / 2f, y = w.getHeight() / 2f;
        float slop = Math.signum(rows) * (ViewConfiguration.get(w.getContext()).getScaledTouchSlop() + 1);
        long t = SystemClock.uptimeMillis();
        touch(w, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(w, t, t + 20, MotionEvent.ACTION_MOVE, x, y + slop);
        for (int i = 1; i <= 10; i++) {
            touch(w, t, t + 20 + 20 * i, MotionEvent.ACTION_MOVE, x, y + slop + rows * row * i / 10f);
        }
        // hold still before letting go, so that no fling follows
        touch(w, t, t + 900, MotionEvent.ACTION_MOVE, x, y + slop + rows * row);
        touch(w, t, t + 1000, MotionEvent.ACTION_UP, x, y + slop + rows * row);
        idle(2000);
        drawn(w);
    }

    /** A quick throw of the wheel (direction -1: upwards, to later items). */
    private static void fling(WheelVerticalView w, int direction) {
        float x = w.getWidth() / 2f, y = w.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(w, t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) {
            touch(w, t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + direction * 30 * i);
        }
        touch(w, t, t + 60, MotionEvent.ACTION_UP, x, y + direction * 150);
        idle(5000);
        drawn(w);
    }

    /** A tap on the row that many rows below (negative: above) the middle one. */
    private static void tap(WheelVerticalView w, int rows) {
        float x = w.getWidth() / 2f, y = w.getHeight() / 2f + rows * (w.getHeight() / 5);
        long t = SystemClock.uptimeMillis();
        touch(w, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(w, t, t + 50, MotionEvent.ACTION_UP, x, y);
        idle(2000);
        drawn(w);
    }

    private static void touch(View w, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        w.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
