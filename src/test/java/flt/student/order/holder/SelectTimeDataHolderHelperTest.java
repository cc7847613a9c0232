/*
 * Tests SelectTimeDataHolderHelper on a 36-day window of free days from Slots, split into pages of
 * four days. JUnit makes a new instance per test, so every test gets a fresh window, page list and
 * empty selected set. Classes are added to and removed from the set, copied to later weeks with
 * repeatWeek, or replaced with modifyTime. Each test then compares the sorted days of month in the
 * set with days counted from today.
 */
package flt.student.order.holder;

import static flt.student.order.holder.Slots.FREE;
import static flt.student.order.holder.Slots.SELECTED;
import static flt.student.order.holder.Slots.SOLD_OUT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import flt.student.model.common.OrderBean;
import flt.student.model.order.ClassTimeModel;
import flt.student.model.order.SelectedClassModel;

/** Pages of four days, the selected set and its repeat to later weeks. */
@RunWith(RobolectricTestRunner.class)
public class SelectTimeDataHolderHelperTest {

    private final List<ClassTimeModel> window = Slots.window();
    /**
     * 36 days in fours make 9 pages. The tests rely on the pages holding the window's own day
     * objects, since statuses set on window days below must be seen through the pages.
     */
    private final List<List<ClassTimeModel>> pages = SelectTimeDataHolderHelper.getPageProduct(window);
    /**
     * A HashSet has no fixed order, so days are sorted before comparing.
     */
    private final Set<SelectedClassModel> selected = new HashSet<>();

    /** Page 0, day 1 (tomorrow), 11:00 for three half hours. */
    private void selectTomorrow() {
        SelectTimeDataHolderHelper.addSetItem(pages.get(0), 4, 1, 3, selected);
    }

    private List<Integer> selectedDays() {
        List<Integer> days = new ArrayList<>();
        for (SelectedClassModel m : selected) days.add(m.getDay());
        days.sort(null);
        return days;
    }

    private static List<Integer> days(int... fromToday) {
        List<Integer> days = new ArrayList<>();
        for (int d : fromToday) days.add(Slots.date(d).get(java.util.Calendar.DAY_OF_MONTH));
        days.sort(null);
        return days;
    }

    @Test
    public void ninePagesOfFourDaysFromToday() {
        assertEquals(9, pages.size());
        for (int p = 0; p < 9; p++) {
            assertEquals(4, pages.get(p).size());
            // Page p starts at window day 4p: page 2 starts at day 8.
            assertEquals(window.get(4 * p), pages.get(p).get(0));
        }
    }

    @Test
    public void aSelectedClassHasOneItemPerSlotInOneGroupAndIsKeptOnce() {
        selectTomorrow();
        selectTomorrow();
        assertEquals(1, selected.size());
        List<OrderBean.OrderItem> items = selected.iterator().next().getOrderItemList();
        assertEquals(3, items.size());
        // Product ids are the Slots ids, day from today and slot index: 1-4 to 1-6 for slots 4 to
        // 6.
        assertEquals("1-4", items.get(0).getProductID());
        assertEquals("1-6", items.get(2).getProductID());
        assertEquals(items.get(0).getGroupId(), items.get(2).getGroupId());

        SelectTimeDataHolderHelper.addSetItem(pages.get(0), 10, 2, 3, selected);
        assertTrue(items.get(0).getGroupId()
                != findAt(2).getOrderItemList().get(0).getGroupId());  // each class its own group
        // Removal goes by date and start time, 11:00, not by slot, leaving only day 2.
        SelectTimeDataHolderHelper.removeSetItem(findAt(1).getYear(), findAt(1).getMonth(), findAt(1).getDay(),
                11, 0, selected);
        assertEquals(days(2), selectedDays());
    }

    @Test
    public void repeatCopiesThisWeeksClassesToLaterWeeksAndTakesThemBack() {
        selectTomorrow();
        // From no repeat, -1, to three weeks: the class on day 1 is copied to days 8 and 15.
        assertTrue(SelectTimeDataHolderHelper.repeatWeek(-1, 3, selected, pages));
        assertEquals(days(1, 8, 15), selectedDays());
        assertTrue(SelectTimeDataHolderHelper.repeatWeek(3, 2, selected, pages));   // 3 weeks -> 2 weeks
        assertEquals(days(1, 8), selectedDays());
        assertTrue(SelectTimeDataHolderHelper.repeatWeek(2, -1, selected, pages));  // no repeat
        assertEquals(days(1), selectedDays());
    }

    @Test
    public void aRepeatThatClashesInAnyWeekChangesNothing() {
        selectTomorrow();
        // Window day 15 holds the third week's copy; its slot 5 (11:30), sold out, lies inside
        // 11:00-12:30, so no week is added.
        Slots.set(window.get(15), 5, SOLD_OUT);
        assertFalse(SelectTimeDataHolderHelper.repeatWeek(-1, 3, selected, pages));
        assertEquals(days(1), selectedDays());
        // only classes of the coming week are repeated
        selected.clear();
        SelectTimeDataHolderHelper.addSetItem(pages.get(2), 4, 1, 3, selected);      // day 9
        assertFalse(SelectTimeDataHolderHelper.repeatWeek(-1, 2, selected, pages));
    }

    @Test
    public void modifyingReplacesTheWholeSelectionWithTheNewClass() {
        selectTomorrow();
        for (int i = 4; i < 7; i++) Slots.set(window.get(1), i, SELECTED);
        // Day 4 is the first day of page 1, and slot 10 is 09:00 + 10 × 30 min = 14:00.
        SelectTimeDataHolderHelper.modifyTime(1, 10, 0, 3, selected, pages);         // day 4, 14:00
        assertEquals(days(4), selectedDays());
        assertEquals(FREE, Slots.status(window.get(1), 4));
        assertEquals(SELECTED, Slots.status(window.get(4), 10));
        assertEquals(SELECTED, Slots.status(window.get(4), 12));
    }

    private SelectedClassModel findAt(int daysFromToday) {
        int day = Slots.date(daysFromToday).get(java.util.Calendar.DAY_OF_MONTH);
        for (SelectedClassModel m : selected) if (m.getDay() == day) return m;
        throw new AssertionError("no class on day " + daysFromToday);
    }
}
