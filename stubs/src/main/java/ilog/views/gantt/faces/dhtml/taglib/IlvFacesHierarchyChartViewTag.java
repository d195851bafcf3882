// Stand-in for ilog.views.gantt.faces.dhtml.taglib.IlvFacesHierarchyChartViewTag of the outside
// Gantt JSF components: the tag of a chart view.
package ilog.views.gantt.faces.dhtml.taglib;

import ilog.views.faces.taglib.IlvBaseTag;

public abstract class IlvFacesHierarchyChartViewTag extends IlvBaseTag {
}
