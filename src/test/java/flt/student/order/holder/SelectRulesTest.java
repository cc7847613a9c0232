package flt.student.order.holder;

import static flt.student.order.holder.Slots.SELECTED;
import static flt.student.order.holder.Slots.SOLD_OUT;
import static flt.student.order.holder.Slots.REST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import flt.student.model.order.ClassTimeModel;
import flt.student.model.order.SelectedClassModel;

/** The rules a slot and a repeat must pass: SelectClassRuleUtil, RepeatRule and TimeRules. */
@RunWith(RobolectricTestRunner.class)
public class SelectRulesTest {

    private static final String TOO_SOON = "请从当前时间后4小时开始选择";
    private static final String NO_REST = "课程时间需要有一小时的休息";
    private static final String CLASH = "选择时间冲突";
    private static final long HOUR = 3600 * 1000L;

    /** Slot 4 (11:00) for three half hours, with this slot of the day set to this status. */
    private static String pick(int daysFromToday, int slot, ClassTimeModel.TimeStatusEnum status, boolean canRepeat) {
        ClassTimeModel day = Slots.day(daysFromToday);
        if (slot >= 0) Slots.set(day, slot, status);
        ShadowToast.reset();
        boolean ok = SelectClassRuleUtil.canSelectClassTime(4, day, 3, canRepeat);
        assertEquals(ok, ShadowToast.getTextOfLatestToast() == null);
        return ok ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aSlotIsPickedOnlyFourHoursAheadWithAnHoursRestAndRoom() {
        assertEquals(TOO_SOON, pick(-1, -1, null, false));
        assertEquals(NO_REST, pick(1, 2, SOLD_OUT, false));        // sold out just before
        assertEquals(NO_REST, pick(1, 3, SOLD_OUT, false));
        assertEquals(CLASH, pick(1, 5, REST, false));              // not free inside
        assertEquals(CLASH, pick(1, 6, SELECTED, false));
        assertEquals(NO_REST, pick(1, 7, SOLD_OUT, false));        // sold out just after
        assertEquals(NO_REST, pick(1, 8, SOLD_OUT, false));
        assertNull(pick(1, 9, SOLD_OUT, false));                   // an hour after is enough
        assertNull(pick(1, 1, SOLD_OUT, false));
    }

    @Test
    public void theDaysEndAndRepeatedPicksAreChecked() {
        ClassTimeModel day = Slots.day(1);
        assertFalse(SelectClassRuleUtil.canSelectClassTime(22, day, 3, false));   // 20:00 + 1.5 h
        assertEquals(CLASH, ShadowToast.getTextOfLatestToast());
        assertTrue(SelectClassRuleUtil.canSelectClassTime(21, day, 3, false));
        // a run already selected may be picked again only where repeats are allowed
        for (int i = 4; i < 7; i++) Slots.set(day, i, SELECTED);
        assertTrue(SelectClassRuleUtil.canSelectClassTime(4, day, 3, true));
        assertFalse(SelectClassRuleUtil.canSelectClassTime(3, day, 3, true));     // half free, half selected
        // by time of day: a time the day does not have is never picked
        assertTrue(SelectClassRuleUtil.canSelectClassTime(3, day, 14, 0, false));
        assertFalse(SelectClassRuleUtil.canSelectClassTime(3, day, 14, 15, false));
        // the rest after a class is kept up to the day's last slot
        Slots.set(day, 23, SOLD_OUT);
        assertFalse(SelectClassRuleUtil.canSelectClassTime(19, day, 3, false));
        assertEquals(NO_REST, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRepeatCopyIsNewARepeatOrAClash() {
        List<List<ClassTimeModel>> pages = Collections.singletonList(Collections.singletonList(Slots.day(8)));
        Set<SelectedClassModel> selected = new HashSet<>();
        SelectedClassModel copy = Slots.selected(8, 11, 0, 3);
        assertEquals(RepeatRule.CONFLICT_NONE, RepeatRule.isConflict(copy, pages, selected, false));

        selected.add(Slots.selected(8, 11, 0, 3));
        assertEquals(RepeatRule.CONFLICT_REPEAT, RepeatRule.isConflict(copy, pages, selected, false));
        selected.clear();
        selected.add(Slots.selected(8, 10, 0, 3));              // 10:00-11:30 overlaps 11:00
        assertEquals(RepeatRule.CONFLICT_CONFLICT, RepeatRule.isConflict(copy, pages, selected, false));
        selected.clear();
        selected.add(Slots.selected(8, 12, 0, 1));              // inside the copy's 11:00-12:30
        assertEquals(RepeatRule.CONFLICT_CONFLICT, RepeatRule.isConflict(copy, pages, selected, false));
        Set<SelectedClassModel> sameDay = new LinkedHashSet<>();
        sameDay.add(Slots.selected(8, 9, 0, 2));                // clear of it, then one that is not
        sameDay.add(Slots.selected(8, 10, 0, 3));
        assertEquals(RepeatRule.CONFLICT_CONFLICT, RepeatRule.isConflict(copy, pages, sameDay, false));
        selected.clear();
        Slots.set(pages.get(0).get(0), 5, SOLD_OUT);           // the teacher is booked at 11:30
        assertEquals(RepeatRule.CONFLICT_CONFLICT, RepeatRule.isConflict(copy, pages, selected, false));

        assertFalse(RepeatRule.isRepeatLast(1));
        assertTrue(RepeatRule.isRepeatLast(2));
    }

    @Test
    public void timeRules() {
        long now = System.currentTimeMillis();
        assertTrue(TimeRules.isInWeek(now, now + 6 * 24 * HOUR));
        assertFalse(TimeRules.isInWeek(now, now + 7 * 24 * HOUR));
        assertTrue(TimeRules.isInFourHoursBeforeStart(now + 3 * HOUR));
        assertFalse(TimeRules.isInFourHoursBeforeStart(now + 5 * HOUR));
        assertFalse(TimeRules.isInFourHoursBeforeStart(now - HOUR));
        assertTrue(TimeRules.isAfterClassTime(now - 60000));
        assertFalse(TimeRules.isAfterClassTime(now + 60000));
    }
}
