// Stand-in for ilog.views.gantt.IlvTimeInterval of the outside Gantt library: an interval
// between a start and an end time (end not before start).
package ilog.views.gantt;

import java.io.Serializable;
import java.util.Date;

public class IlvTimeInterval implements Serializable, Cloneable {
    private Date start, end;

    public IlvTimeInterval(Date start, Date end) { setInterval(start, end); }
    public IlvTimeInterval(Date start, IlvDuration duration) { this(start, IlvTimeUtil.add(start, duration)); }
    public void setInterval(Date start, Date end) {
        if (start == null || end == null) throw new IllegalArgumentException("start and end must not be null");
        if (end.before(start)) throw new IllegalArgumentException("end " + end + " is before start " + start);
        this.start = new Date(start.getTime());
        this.end = new Date(end.getTime());
    }
    public void setEnd(Date end) { setInterval(start, end); }
    public Date getStart() { return new Date(start.getTime()); }
    public Date getEnd() { return new Date(end.getTime()); }
    public IlvDuration getDuration() { return new IlvDuration(end.getTime() - start.getTime()); }
    public boolean contains(Date t) { return !t.before(start) && !t.after(end); }
    public boolean intersects(IlvTimeInterval i) { return !i.end.before(start) && !i.start.after(end); }
    public boolean intersects(Date from, Date to) { return !to.before(start) && !from.after(end); }
    public Object clone() { return new IlvTimeInterval(start, end); }
    public boolean equals(Object o) {
        return o instanceof IlvTimeInterval && ((IlvTimeInterval) o).start.equals(start) && ((IlvTimeInterval) o).end.equals(end);
    }
    public int hashCode() { return start.hashCode() * 31 + end.hashCode(); }
    public String toString() { return "[" + start + " - " + end + "]"; }
}
