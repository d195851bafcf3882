// Stand-in for ilog.views.gantt.graphic.IlvReservationGraphic of the outside Gantt library: the
// activity graphic of a reservation, in the row of its resource.
package ilog.views.gantt.graphic;

import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.graphic.renderer.IlvActivityRenderer;

public class IlvReservationGraphic extends IlvActivityGraphic {
    private final IlvReservation reservation;

    IlvReservationGraphic(IlvReservation reservation, IlvActivityRenderer renderer) {
        super(reservation.getActivity(), renderer);
        this.reservation = reservation;
    }
    public IlvReservation getReservation() { return reservation; }
}
