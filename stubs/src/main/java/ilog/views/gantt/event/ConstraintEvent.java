// Stand-in for ilog.views.gantt.event.ConstraintEvent of the outside Gantt library: a change of one
// constraint; the constraint is the source.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvConstraint;

import java.util.EventObject;

public class ConstraintEvent extends EventObject {

    public ConstraintEvent(IlvConstraint constraint) {
        super(constraint);
    }
    public IlvConstraint getConstraint() { return (IlvConstraint) getSource(); }
}
