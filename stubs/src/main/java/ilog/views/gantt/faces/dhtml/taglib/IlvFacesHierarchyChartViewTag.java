// Stand-in for ilog.views.gantt.faces.dhtml.taglib.IlvFacesHierarchyChartViewTag of the outside Gantt library.
package ilog.views.gantt.faces.dhtml.taglib;

import ilog.views.faces.taglib.IlvBaseTag;

public abstract class IlvFacesHierarchyChartViewTag extends IlvBaseTag {
}
