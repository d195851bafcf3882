// Stand-in for ilog.views.gantt.event.ReservationInsertedEvent of the outside Gantt library: a
// reservation added to a model.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvReservation;

public class ReservationInsertedEvent extends ReservationEvent {

    public ReservationInsertedEvent(IlvReservation reservation) {
        super(reservation);
    }
}
