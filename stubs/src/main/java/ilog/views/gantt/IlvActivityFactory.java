// Stand-in for ilog.views.gantt.IlvActivityFactory of the outside Gantt library: makes the
// activities a user draws.
package ilog.views.gantt;

public interface IlvActivityFactory {
    IlvActivity createActivity(IlvTimeInterval interval);
}
