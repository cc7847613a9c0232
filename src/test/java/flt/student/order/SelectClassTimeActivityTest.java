/*
 * Opens the class-time picker from the confirm-order screen of a new one-to-one order, after a
 * server reset and a login. It checks the grid and time axis, picks one free slot, repeats it for
 * two weeks and confirms, then reads the confirm-order screen for the resulting classes.
 */
package flt.student.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import flt.student.R;
import flt.student.TestSupport;
import flt.student.home_page.controller.ConfirmOrderActivity;
import flt.student.model.enums.OrderTypeEnum;
import flt.student.order.controller.SelectClassTimeActivity;

/** Picking class times for a new order, from the confirm-order screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectClassTimeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.PHONE, TestSupport.PASSWORD);
    }

    @Test
    public void pickedClassRepeatedForTwoWeeksGoesBackToTheOrder() throws Exception {
        ConfirmOrderActivity order = Booking.confirmOrder("41", OrderTypeEnum.One_New);
        SelectClassTimeActivity a = Booking.openTimes(order);

        // the server's 24 half-hour slots a day, four days a page, beside a time axis of the same rows
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.class_list);
        RecyclerView axis = (RecyclerView) a.findViewById(R.id.time_line_list);
        // Four days of 24 rows each give 96 cells.
        assertEquals(24 * 4, grid.getAdapter().getItemCount());
        assertEquals(24, axis.getAdapter().getItemCount());
        // Row 23 is the last; rows half an hour apart from 09:00 give 09:00 + 23 × 30 min = 20:30.
        assertEquals("20:30", ((TextView) axis.getChildAt(23).findViewById(R.id.time)).getText().toString());
        List<String> texts = TestSupport.visibleTexts(a.getWindow().getDecorView());
        assertTrue(texts.contains("每次课90分钟，点击空闲时段选择上课时间"));

        Booking.tapFreeSlot(a);
        assertTrue(TestSupport.visibleTexts(a.getWindow().getDecorView()).contains("已选"));
        Booking.click(a, "2周");
        Booking.click(a, "确定");

        // Confirming closes the picker and hands the classes back to the confirm-order screen read
        // below.
        assertTrue(a.isFinishing());
        texts = TestSupport.visibleTexts(order.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第2次课"));
        // Two classes show the same 90-minute range: the picked one and its copy a week later.
        assertEquals(2, texts.stream().filter(t -> t.contains("10:00-11:30")).count());
    }
}
