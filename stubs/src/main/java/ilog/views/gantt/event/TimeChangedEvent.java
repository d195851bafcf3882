// Stand-in for ilog.views.gantt.event.TimeChangedEvent of the outside Gantt library: the min or max
// visible time changed.
package ilog.views.gantt.event;

import java.util.Date;
import java.util.EventObject;

public class TimeChangedEvent extends EventObject {
    /**
     * This stub drops both times and has no getters, unlike the library event, which returns them.
     */
    public TimeChangedEvent(Object source, Date oldTime, Date newTime) {
        super(source);
    }
}
