// Stand-in for ilog.views.gantt.IlvDuration of the outside Gantt library: an immutable length of
// time in milliseconds.
package ilog.views.gantt;

import java.io.Serializable;

public final class IlvDuration implements Comparable<IlvDuration>, Serializable {
    public static final IlvDuration ONE_SECOND = new IlvDuration(1000L);
    public static final IlvDuration ONE_MINUTE = new IlvDuration(60 * 1000L);
    public static final IlvDuration ONE_HOUR = new IlvDuration(60 * 60 * 1000L);
    public static final IlvDuration ONE_DAY = new IlvDuration(24 * 60 * 60 * 1000L);
    public static final IlvDuration ONE_WEEK = new IlvDuration(7 * 24 * 60 * 60 * 1000L);

    private final long millis;

    public IlvDuration(long millis) { this.millis = millis; }
    public long getMillis() { return millis; }
    public IlvDuration add(IlvDuration d) { return new IlvDuration(millis + d.millis); }
    public IlvDuration subtract(IlvDuration d) { return new IlvDuration(millis - d.millis); }
    public IlvDuration multiply(double f) { return new IlvDuration(Math.round(millis * f)); }
    public int compareTo(IlvDuration d) { return Long.compare(millis, d.millis); }
    public boolean equals(Object o) { return o instanceof IlvDuration && ((IlvDuration) o).millis == millis; }
    public int hashCode() { return Long.hashCode(millis); }
    public String toString() { return millis + "ms"; }
}
