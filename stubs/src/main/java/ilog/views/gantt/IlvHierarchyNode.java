// Stand-in for ilog.views.gantt.IlvHierarchyNode of the outside Gantt library: a node of the
// activity or resource tree of a Gantt model, that is a row of a chart.
package ilog.views.gantt;

public interface IlvHierarchyNode {
    String getID();
    String getName();
}
