// Stand-in for ilog.views.gantt.xml.IlvSimpleConstraintWriter of the outside Gantt library: writes
// the IDs of the two activities of a constraint and its type.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvConstraint;

import org.w3c.dom.Element;

public class IlvSimpleConstraintWriter implements IlvConstraintWriter {
    public void writeConstraint(Element e, IlvConstraint c, IlvGanttDocumentWriter.Context ctx) {
        e.setAttribute("from", c.getFromActivity().getID());
        e.setAttribute("to", c.getToActivity().getID());
        e.setAttribute("type", c.getType().getName());
    }
}
