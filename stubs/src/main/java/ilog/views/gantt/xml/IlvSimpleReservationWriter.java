// Stand-in for ilog.views.gantt.xml.IlvSimpleReservationWriter of the outside Gantt library:
// writes the IDs of the activity and resource of a reservation.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvReservation;

import org.w3c.dom.Element;

public class IlvSimpleReservationWriter implements IlvReservationWriter {
    public void writeReservation(Element e, IlvReservation r, IlvGanttDocumentWriter.Context ctx) {
        e.setAttribute("activity", r.getActivity().getID());
        e.setAttribute("resource", r.getResource().getID());
    }
}
