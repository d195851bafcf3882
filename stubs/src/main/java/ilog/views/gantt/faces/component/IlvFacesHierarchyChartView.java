// Stand-in for ilog.views.gantt.faces.component.IlvFacesHierarchyChartView of the outside Gantt library.
package ilog.views.gantt.faces.component;

import ilog.views.faces.component.IlvBasicView;

public abstract class IlvFacesHierarchyChartView extends IlvBasicView {
}
