// Stand-in for ilog.views.util.time.IlvTimeIncrementPolicy of the outside diagram library: how
// time is floored to and stepped along a calendar unit.
package ilog.views.util.time;

import java.util.Calendar;

public abstract class IlvTimeIncrementPolicy {
    private final int field;
    int step = 1;

    IlvTimeIncrementPolicy(int field) { this.field = field; }
    public void incrementTime(Calendar c) { c.add(field, step); }
    public void floorTime(Calendar c) {
        c.set(Calendar.MILLISECOND, 0);
        if (field == Calendar.SECOND) { c.set(Calendar.SECOND, c.get(Calendar.SECOND) / step * step); return; }
        c.set(Calendar.SECOND, 0);
        if (field == Calendar.MINUTE) { c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) / step * step); return; }
        c.set(Calendar.MINUTE, 0);
        if (field == Calendar.HOUR_OF_DAY) { c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) / step * step); return; }
        c.set(Calendar.HOUR_OF_DAY, 0);
        if (field == Calendar.DAY_OF_MONTH) return;
        if (field == Calendar.WEEK_OF_YEAR) { c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()); return; }
        if (field == Calendar.MONTH) { c.set(Calendar.DAY_OF_MONTH, 1); c.set(Calendar.MONTH, c.get(Calendar.MONTH) / step * step); return; }
        c.set(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) / step * step);
    }

    public static class Second extends IlvTimeIncrementPolicy {
        public Second() { super(Calendar.SECOND); }
        public int getSecondStep() { return step; }
        public void setSecondStep(int s) { step = s; }
    }
    public static class Minute extends IlvTimeIncrementPolicy {
        public Minute() { super(Calendar.MINUTE); }
        public int getMinuteStep() { return step; }
        public void setMinuteStep(int s) { step = s; }
    }
    public static class Hour extends IlvTimeIncrementPolicy {
        public Hour() { super(Calendar.HOUR_OF_DAY); }
        public int getHourStep() { return step; }
        public void setHourStep(int s) { step = s; }
    }
    public static class Day extends IlvTimeIncrementPolicy {
        public Day() { super(Calendar.DAY_OF_MONTH); }
    }
    public static class Week extends IlvTimeIncrementPolicy {
        public Week() { super(Calendar.WEEK_OF_YEAR); }
    }
    public static class Month extends IlvTimeIncrementPolicy {
        public Month() { super(Calendar.MONTH); }
        public int getMonthStep() { return step; }
        public void setMonthStep(int s) { step = s; }
    }
    public static class Year extends IlvTimeIncrementPolicy {
        public Year() { super(Calendar.YEAR); }
        public int getYearStep() { return step; }
        public void setYearStep(int s) { step = s; }
    }
}
