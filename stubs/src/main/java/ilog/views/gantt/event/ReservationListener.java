// Stand-in for ilog.views.gantt.event.ReservationListener of the outside Gantt library: listens to
// reservations added, removed or changed.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface ReservationListener extends EventListener {
    void reservationChanged(ReservationEvent evt);
}
