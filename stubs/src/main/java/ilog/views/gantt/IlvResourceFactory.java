// Stand-in for ilog.views.gantt.IlvResourceFactory of the outside Gantt library: makes new
// resources.
package ilog.views.gantt;

public interface IlvResourceFactory {
    IlvResource createResource();
}
