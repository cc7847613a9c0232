package flt.student.calender;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import flt.student.calender.util.CalenderUtil;
import flt.student.calender.util.PageCalenderDayUtil;
import flt.student.model.schedule.CalenderDay;

/**
 * The date rules the calendar pages and the booking rest on: 0-based months that roll over, days in
 * a month, and the 42-cell month grid starting on the Sunday on or before the first.
 */
@RunWith(RobolectricTestRunner.class)
public class CalenderUtilTest {

    @Test
    public void monthRules() {
        assertEquals(29, CalenderUtil.getDaysByYearMonth(2016, 2));
        assertEquals(28, CalenderUtil.getDaysByYearMonth(2015, 2));
        assertEquals(31, CalenderUtil.getDaysByYearMonth(2016, 12));

        Calendar c = CalenderUtil.getInstance(2016, 12);
        assertEquals("2017-0-1 0:0", CalenderUtil.getYear(c) + "-" + CalenderUtil.getMonth(c) + "-"
                + CalenderUtil.getDay(c) + " " + CalenderUtil.getHour(c) + ":" + CalenderUtil.getMinute(c));
        c = CalenderUtil.getInstance(2016, -1);
        assertEquals(2015, CalenderUtil.getYear(c));
        assertEquals(11, CalenderUtil.getMonth(c));
        assertEquals(Calendar.SUNDAY, CalenderUtil.getDayOfWeek(CalenderUtil.getInstance(2016, 4)));
    }

    @Test
    public void monthGrid() {
        List<CalenderDay> feb = PageCalenderDayUtil.getPageData(1, 2016);   // starts on a Monday
        assertEquals(42, feb.size());
        assertDay(2016, 0, 31, feb.get(0));
        assertDay(2016, 1, 1, feb.get(1));
        assertDay(2016, 1, 29, feb.get(29));
        assertDay(2016, 2, 12, feb.get(41));

        assertDay(2016, 4, 1, PageCalenderDayUtil.getPageData(4, 2016).get(0));   // starts on a Sunday
        List<CalenderDay> dec = PageCalenderDayUtil.getPageData(11, 2016);        // starts on a Thursday
        assertDay(2016, 10, 27, dec.get(0));
        assertDay(2017, 0, 1, dec.get(35));
    }

    private static void assertDay(int year, int month, int day, CalenderDay d) {
        assertEquals(year + "-" + month + "-" + day, d.getYear() + "-" + d.getMonth() + "-" + d.getDay());
    }
}
