// Stand-in for ilog.views.gantt.xml.IlvReservationWriter of the outside Gantt library: writes a
// reservation into its SDXL <reservation> element.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvReservation;

import org.w3c.dom.Element;

public interface IlvReservationWriter {
    void writeReservation(Element element, IlvReservation reservation, IlvGanttDocumentWriter.Context ctx);
}
