// Stand-in for ilog.views.gantt.xml.IlvConstraintReader of the outside Gantt library: makes the
// constraint of an SDXL <constraint> element.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvConstraint;

import org.w3c.dom.Element;

public interface IlvConstraintReader {
    IlvConstraint readConstraint(Element element, IlvGanttDocumentReader.Context ctx) throws IlvGanttReaderException;
}
