// Stand-in for ilog.views.gantt.event.ConstraintInsertedEvent of the outside Gantt library: a
// constraint added to a model.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvConstraint;

public class ConstraintInsertedEvent extends ConstraintEvent {

    public ConstraintInsertedEvent(IlvConstraint constraint) {
        super(constraint);
    }
}
