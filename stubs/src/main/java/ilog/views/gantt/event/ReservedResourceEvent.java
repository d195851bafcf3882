// Stand-in for ilog.views.gantt.event.ReservedResourceEvent of the outside Gantt library: the
// resource of a reservation about to change or changed.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;

public class ReservedResourceEvent extends ReservationEvent {
    private final IlvResource oldResource;
    private final IlvResource newResource;
    private final boolean aboutToChangeEvent;

    public ReservedResourceEvent(IlvReservation reservation, IlvResource oldResource, IlvResource newResource, boolean aboutToChangeEvent) {
        super(reservation);
        this.oldResource = oldResource;
        this.newResource = newResource;
        this.aboutToChangeEvent = aboutToChangeEvent;
    }
    public IlvResource getOldResource() { return oldResource; }
    public IlvResource getNewResource() { return newResource; }
    public boolean isAboutToChangeEvent() { return aboutToChangeEvent; }
    public boolean isChangedEvent() { return !aboutToChangeEvent; }
}
