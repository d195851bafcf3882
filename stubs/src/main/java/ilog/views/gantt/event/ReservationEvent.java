// Stand-in for ilog.views.gantt.event.ReservationEvent of the outside Gantt library: a change of
// one reservation; the reservation is the source.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvReservation;

import java.util.EventObject;

public class ReservationEvent extends EventObject {

    public ReservationEvent(IlvReservation reservation) {
        super(reservation);
    }
    public IlvReservation getReservation() { return (IlvReservation) getSource(); }
}
