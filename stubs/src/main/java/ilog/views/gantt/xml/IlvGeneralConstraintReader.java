// Stand-in for ilog.views.gantt.xml.IlvGeneralConstraintReader of the outside Gantt library: reads
// a constraint between two activities already read, with its type and user properties.
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.model.general.IlvGeneralConstraint;

import org.w3c.dom.Element;

public class IlvGeneralConstraintReader implements IlvConstraintReader {
    public IlvConstraint readConstraint(Element e, IlvGanttDocumentReader.Context ctx) throws IlvGanttReaderException {
        IlvActivity from = ctx.getActivity(e.getAttribute("from")), to = ctx.getActivity(e.getAttribute("to"));
        if (from == null || to == null) throw new IlvGanttReaderException(e, "Unknown activity in constraint " + e.getAttribute("from") + " -> " + e.getAttribute("to"));
        IlvConstraintType type = IlvConstraintType.getType(e.getAttribute("type"));
        if (type == null) throw new IlvGanttReaderException(e, "Unknown constraint type: " + e.getAttribute("type"));
        IlvGeneralConstraint c = new IlvGeneralConstraint(from, to, type);
        IlvGeneralUtil.applyProperties(e, ctx, c);
        return c;
    }
}
