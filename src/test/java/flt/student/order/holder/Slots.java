/*
 * Builds the day data the holder tests share: days of 24 free half-hour slots dated from today
 * with Calendar, a 36-day window of them, slot statuses read and set by index, and selected
 * classes by date, start and length. Slot i starts at hour 9 + i / 2 and minute i % 2 × 30.
 */
package flt.student.order.holder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import flt.student.model.order.ClassTimeModel;
import flt.student.model.order.SelectedClassModel;

/** Days of half-hour slots from 09:00, as the server's products become, counted from today. */
final class Slots {

    static final ClassTimeModel.TimeStatusEnum FREE = ClassTimeModel.TimeStatusEnum.FREE;
    static final ClassTimeModel.TimeStatusEnum SOLD_OUT = ClassTimeModel.TimeStatusEnum.SOLD_OUT;
    static final ClassTimeModel.TimeStatusEnum SELECTED = ClassTimeModel.TimeStatusEnum.SELECTED;
    static final ClassTimeModel.TimeStatusEnum REST = ClassTimeModel.TimeStatusEnum.REST;

    static Calendar date(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return c;
    }

    /** A day of 24 free slots. */
    static ClassTimeModel day(int daysFromToday) {
        Calendar c = date(daysFromToday);
        ClassTimeModel m = new ClassTimeModel();
        m.setYear(c.get(Calendar.YEAR));
        // Calendar's zero-based month is stored as is, the same as in selected, so the two
        // compare.
        m.setMonth(c.get(Calendar.MONTH));
        m.setDay(c.get(Calendar.DAY_OF_MONTH));
        List<ClassTimeModel.TimeStatus> slots = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            ClassTimeModel.TimeStatus s = new ClassTimeModel.TimeStatus();
            // The id is the day from today and the slot index, e.g. 1-4; the helper tests read it
            // back as a product id.
            s.setId(daysFromToday + "-" + i);
            s.setHourClock(9 + i / 2);
            // For slot 5: 9 + 5 / 2 = 11 and 5 % 2 × 30 = 30, so 11:30; slot 23 is 20:30.
            s.setMinuteClock(i % 2 * 30);
            s.setClassStatus(FREE);
            slots.add(s);
        }
        m.setTimeStatus(slots);
        return m;
    }

    /** Today and the 35 days after it: the window the picker asks the server for. */
    static List<ClassTimeModel> window() {
        List<ClassTimeModel> days = new ArrayList<>();
        for (int d = 0; d < 36; d++) days.add(day(d));
        return days;
    }

    static ClassTimeModel.TimeStatusEnum status(ClassTimeModel day, int slot) {
        return day.getTimeStatus().get(slot).getClassStatus();
    }

    static void set(ClassTimeModel day, int slot, ClassTimeModel.TimeStatusEnum status) {
        // Changes the slot in place, so pages holding the same day see the change.
        day.getTimeStatus().get(slot).setClassStatus(status);
    }

    /**
     * length counts half-hour slots: 3 is a 90-minute class.
     */
    static SelectedClassModel selected(int daysFromToday, int hour, int minutes, int length) {
        Calendar c = date(daysFromToday);
        SelectedClassModel m = new SelectedClassModel();
        m.setYear(c.get(Calendar.YEAR));
        m.setMonth(c.get(Calendar.MONTH));
        m.setDay(c.get(Calendar.DAY_OF_MONTH));
        m.setHour(hour);
        m.setMinutes(minutes);
        m.setClassLength(length);
        return m;
    }

    private Slots() {
    }
}
