// Stand-in for ilog.views.gantt.IlvTimeUtil of the outside Gantt library: date arithmetic with
// durations.
package ilog.views.gantt;

import java.util.Date;

public final class IlvTimeUtil {
    private IlvTimeUtil() { }

    public static Date add(Date time, IlvDuration d) { return new Date(time.getTime() + d.getMillis()); }
    public static IlvDuration subtract(Date end, Date start) { return new IlvDuration(end.getTime() - start.getTime()); }
    public static Date subtract(Date time, IlvDuration d) { return new Date(time.getTime() - d.getMillis()); }
    // A value given for a time: a Date, or a number of milliseconds.
    public static Date coerce(Object value) {
        if (value == null || value instanceof Date) return (Date) value;
        if (value instanceof Number) return new Date(((Number) value).longValue());
        throw new IllegalArgumentException("Not a time: " + value);
    }
}
