// Stand-in for ilog.views.gantt.xml.IlvReservationReader of the outside Gantt library: makes the
// reservation of an SDXL <reservation> element.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvReservation;

import org.w3c.dom.Element;

public interface IlvReservationReader {
    IlvReservation readReservation(Element element, IlvGanttDocumentReader.Context ctx) throws IlvGanttReaderException;
}
