// Stand-in for ilog.views.gantt.event.VisibleTimeChangedEvent of the outside Gantt library: the
// start of the visible time changed.
package ilog.views.gantt.event;

import java.util.Date;
import java.util.EventObject;

public class VisibleTimeChangedEvent extends EventObject {
    private final Date time;
    private final boolean adjusting;

    public VisibleTimeChangedEvent(Object source, Date time, boolean adjusting) {
        super(source);
        this.time = time;
        this.adjusting = adjusting;
    }
    public Date getTime() { return time; }
    public boolean isAdjusting() { return adjusting; }
}
