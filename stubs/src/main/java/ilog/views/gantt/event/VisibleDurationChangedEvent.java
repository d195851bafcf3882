// Stand-in for ilog.views.gantt.event.VisibleDurationChangedEvent of the outside Gantt library: the
// visible (or minimum visible) duration changed.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvDuration;

import java.util.EventObject;

public class VisibleDurationChangedEvent extends EventObject {
    /**
     * This stub drops both durations and has no getters, unlike the library event, which returns
     * them.
     */
    public VisibleDurationChangedEvent(Object source, IlvDuration oldDuration, IlvDuration newDuration) {
        super(source);
    }
}
