// Stand-in for ilog.views.gantt.model.IlvSimpleReservation of the outside Gantt library: a
// reservation held in memory; a change of its resource is announced to the model holding it.
package ilog.views.gantt.model;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.event.ReservedResourceEvent;

public class IlvSimpleReservation implements IlvReservation {
    IlvGanttModel owner;
    private final IlvActivity activity;
    private IlvResource resource;

    public IlvSimpleReservation(IlvResource resource, IlvActivity activity) {
        if (resource == null || activity == null) throw new IllegalArgumentException("resource and activity must not be null");
        this.resource = resource; this.activity = activity;
    }
    public IlvActivity getActivity() { return activity; }
    public IlvResource getResource() { return resource; }
    public void setResource(IlvResource r) {
        IlvResource old = resource;
        if (owner != null) owner.fireReservationEvent(new ReservedResourceEvent(this, old, r, true));
        resource = r;
        if (owner != null) owner.fireReservationEvent(new ReservedResourceEvent(this, old, r, false));
    }
    public String toString() { return activity + " on " + resource; }
}
