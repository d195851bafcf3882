package ilog.views.gantt.swing.calendarview;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.util.time.IlvCalendarUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers shared by the calendar view renderers; every method that takes a Calendar
 * overwrites its time, so callers must pass a scratch instance.
 */
final class IlvCalendarViewUtil {

    private IlvCalendarViewUtil() {
    }

    static final String packageName =
        "ilog.views.gantt.swing.calendarview";

    static final int hoursPerDay = 24;

    static final int iconSize = 32;

    static final int cellPadding = 8;

    static final int minuteStep = 15;

    /**
     * Checks whether the calendar time corresponds to the beginning of a day.
     * The calendar is floored to the start of its day as a side effect.
     */
    static boolean isAtDayStart(Calendar c) {
        long time = c.getTimeInMillis();
        IlvCalendarUtil.dayFloor(c);
        return c.getTimeInMillis() == time;
    }

    /**
     * Returns the end time, shortened by one ms if it falls exactly at the
     * beginning of a day and differs from the start time.
     */
    static long adjustEndTime(Date start, Date end, Calendar c) {
        long sTime = start.getTime();
        long eTime = end.getTime();

        // A zero-length interval keeps its end, so a milestone at midnight is not moved back into
        // the previous day.
        if (sTime != eTime) {
            c.setTimeInMillis(eTime);
            if (isAtDayStart(c)) {
                // An end at exactly midnight is pulled back one ms so the activity is treated as
                // ending on the previous day, not spilling into an empty next day; for example
                // 00:00 on the 5th becomes 23:59:59.999 on the 4th.
                eTime -= 1;
            }
        }
        return eTime;
    }

    /**
     * Sets the calendar to the activity end time, shortened by one ms if it
     * falls exactly at the beginning of a day.
     */
    static Calendar getAdjustedEndCalendar(IlvActivity a, Calendar c) {
        c.setTimeInMillis(adjustEndTime(a.getStartTime(), a.getEndTime(), c));
        return c;
    }

    /**
     * Shortens the interval end by one ms if it falls exactly at the
     * beginning of a day. The given interval is modified and returned.
     */
    static IlvTimeInterval adjustIntervalEnd(IlvTimeInterval i, Calendar c) {
        Date end = i.getEnd();
        long time = end.getTime();
        long fixedTime = adjustEndTime(i.getStart(), end, c);
        if (fixedTime != time) {
            i.setEnd(new Date(fixedTime));
        }
        return i;
    }

    /**
     * Returns a copy of the activity time interval whose end is shortened by
     * one ms if it falls exactly at the beginning of a day.
     */
    static IlvTimeInterval getAdjustedInterval(IlvActivity a, Calendar c) {
        // The interval is cloned because adjustIntervalEnd changes the interval it is given, and
        // the activity's own interval must stay as it is.
        return adjustIntervalEnd((IlvTimeInterval)a.getTimeInterval().clone(), c);
    }

    /**
     * Classifies the activity start against the interval: 0 if the activity
     * starts before the interval, 1 if it starts at the beginning of a day,
     * 2 otherwise.
     */
    static int computeStartBoundary(IlvActivity a, IlvTimeInterval fi, Calendar c) {
        Date start = a.getStartTime();
        if (start.compareTo(fi.getStart()) < 0) {
            return 0;
        }
        c.setTime(start);
        return isAtDayStart(c) ? 1
                               : 2;
    }

    /**
     * Classifies the activity end against the interval: 0 if the adjusted
     * activity end goes beyond the interval, 1 if the activity ends at the
     * beginning of a day, 2 otherwise.
     */
    static int computeEndBoundary(IlvActivity a, IlvTimeInterval fi, Calendar c) {
        // The adjusted end is compared so an activity ending at midnight right after the interval
        // end does not count as running beyond it.
        Date end = getAdjustedEndCalendar(a, c).getTime();
        if (end.compareTo(fi.getEnd()) > 0) {
            return 0;
        }
        // The raw end is tested here because the adjusted end is never at a day start unless start
        // equals end.
        c.setTime(a.getEndTime());
        return isAtDayStart(c) ? 1
                               : 2;
    }

    /**
     * Used to compute a fractional hour according to hour, minute and seconds.
     */
    static float getFractionalHour(Calendar c) {
        // For example 13:45:36 gives 13 + 0.75 + 0.01 = 13.76; milliseconds are ignored.
        return c.get(Calendar.HOUR_OF_DAY)
               + c.get(Calendar.MINUTE) / 60f
               + c.get(Calendar.SECOND) / 3600f;
    }
}
