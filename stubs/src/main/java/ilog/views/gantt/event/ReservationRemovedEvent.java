// Stand-in for ilog.views.gantt.event.ReservationRemovedEvent of the outside Gantt library: a
// reservation removed from a model, on its own or with its activity or resource.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvReservation;

public class ReservationRemovedEvent extends ReservationEvent {
    private final boolean removingActivity;
    private final boolean removingResource;

    public ReservationRemovedEvent(IlvReservation reservation, boolean removingActivity, boolean removingResource) {
        super(reservation);
        this.removingActivity = removingActivity;
        this.removingResource = removingResource;
    }
    public boolean isRemovingActivity() { return removingActivity; }
    public boolean isRemovingResource() { return removingResource; }
}
