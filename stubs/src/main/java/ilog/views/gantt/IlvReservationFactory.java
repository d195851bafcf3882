// Stand-in for ilog.views.gantt.IlvReservationFactory of the outside Gantt library: makes the
// reservations of new activities.
package ilog.views.gantt;

public interface IlvReservationFactory {
    IlvReservation createReservation(IlvResource resource, IlvActivity activity);
}
