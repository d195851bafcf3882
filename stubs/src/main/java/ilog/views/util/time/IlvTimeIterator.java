// Stand-in for ilog.views.util.time.IlvTimeIterator of the outside diagram library: the times of
// a policy's steps from a floored start, up to an optional end.
package ilog.views.util.time;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class IlvTimeIterator implements Iterator<Date> {
    private final IlvTimeIncrementPolicy policy;
    private final Calendar cursor;
    private final Date end;

    public IlvTimeIterator(IlvTimeIncrementPolicy policy, Calendar start) { this(policy, start, null); }
    public IlvTimeIterator(IlvTimeIncrementPolicy policy, Calendar start, Calendar end) {
        this.policy = policy;
        this.cursor = (Calendar) start.clone();
        this.end = end == null ? null : end.getTime();
        policy.floorTime(cursor);
    }
    public boolean hasNext() { return end == null || !cursor.getTime().after(end); }
    public Date next() {
        if (!hasNext()) throw new NoSuchElementException();
        Date d = cursor.getTime();
        policy.incrementTime(cursor);
        return d;
    }
    public void remove() { throw new UnsupportedOperationException(); }
}
