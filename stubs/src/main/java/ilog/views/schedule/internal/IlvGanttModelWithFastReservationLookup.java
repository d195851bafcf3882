// Stand-in for ilog.views.schedule.internal.IlvGanttModelWithFastReservationLookup of the outside
// Gantt library: a model that tells quickly whether an activity reserves a resource.
package ilog.views.schedule.internal;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvResource;

public interface IlvGanttModelWithFastReservationLookup {
    boolean hasReservation(IlvActivity activity, IlvResource resource);
}
