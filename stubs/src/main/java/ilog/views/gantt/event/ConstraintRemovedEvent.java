// Stand-in for ilog.views.gantt.event.ConstraintRemovedEvent of the outside Gantt library: a
// constraint removed from a model, on its own or with one of its activities.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvConstraint;

public class ConstraintRemovedEvent extends ConstraintEvent {
    private final boolean removingActivity;

    public ConstraintRemovedEvent(IlvConstraint constraint, boolean removingActivity) {
        super(constraint);
        this.removingActivity = removingActivity;
    }
    public boolean isRemovingActivity() { return removingActivity; }
}
