// Stand-in for ilog.views.gantt.IlvConstraint of the outside Gantt library: a precedence link of
// a type between two activities.
package ilog.views.gantt;

public interface IlvConstraint {
    IlvActivity getFromActivity();
    IlvActivity getToActivity();
    IlvConstraintType getType();
    void setType(IlvConstraintType type);
}
