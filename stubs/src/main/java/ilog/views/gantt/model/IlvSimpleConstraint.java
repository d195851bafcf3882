// Stand-in for ilog.views.gantt.model.IlvSimpleConstraint of the outside Gantt library: a
// constraint held in memory; a change of its type is announced to the model holding it.
package ilog.views.gantt.model;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.event.ConstraintPropertyEvent;

public class IlvSimpleConstraint implements IlvConstraint {
    IlvGanttModel owner;
    private final IlvActivity from, to;
    private IlvConstraintType type;

    public IlvSimpleConstraint(IlvActivity from, IlvActivity to, IlvConstraintType type) {
        if (from == null || to == null || type == null) throw new IllegalArgumentException("from, to and type must not be null");
        this.from = from; this.to = to; this.type = type;
    }
    public IlvActivity getFromActivity() { return from; }
    public IlvActivity getToActivity() { return to; }
    public IlvConstraintType getType() { return type; }
    public void setType(IlvConstraintType t) {
        IlvConstraintType old = type;
        if (owner != null) owner.fireConstraintEvent(new ConstraintPropertyEvent(this, "type", old, t, true));
        type = t;
        if (owner != null) owner.fireConstraintEvent(new ConstraintPropertyEvent(this, "type", old, t, false));
    }
    public String toString() { return from + " " + type + " " + to; }
}
