// Stand-in for ilog.views.gantt.faces.component.internal.IlvFacesHierarchyChartCleaner of the outside Gantt library.
package ilog.views.gantt.faces.component.internal;

public class IlvFacesHierarchyChartCleaner {
}
