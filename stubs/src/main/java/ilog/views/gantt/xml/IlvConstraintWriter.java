// Stand-in for ilog.views.gantt.xml.IlvConstraintWriter of the outside Gantt library: writes a
// constraint into its SDXL <constraint> element.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvConstraint;

import org.w3c.dom.Element;

public interface IlvConstraintWriter {
    void writeConstraint(Element element, IlvConstraint constraint, IlvGanttDocumentWriter.Context ctx);
}
