package ilog.views.gantt.xml;

import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.property.IlvUserPropertyHolder;
import ilog.views.util.IlvRuntimeException;

import org.w3c.dom.Element;

/**
 * Default constraint writer. This writer writes generic constraints. If a
 * constraint implements the IlvUserPropertyHolder interface, then the user
 * properties of this constraint are also written in the &lt;property&gt; elements
 * of the constraint.
 */
public class IlvGeneralConstraintWriter extends IlvSimpleConstraintWriter {

    @Override
    public void writeConstraint(Element root, IlvConstraint constraint, IlvGanttDocumentWriter.Context ctx) {
        super.writeConstraint(root, constraint, ctx);
        // writeConstraint declares no checked exceptions, so failures while writing properties are
        // wrapped in an unchecked IlvRuntimeException.
        try {
            // Set all user properties.
            if (constraint instanceof IlvUserPropertyHolder) {
                IlvGeneralUtil.writeProperties(root, (IlvUserPropertyHolder) constraint);
            }
        }
        catch (Exception ex) {
            throw new IlvRuntimeException(ex);
        }
    }
}
