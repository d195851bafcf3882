// Stand-in for ilog.views.gantt.builder.docview.IlvGanttBuilderDocument of the outside Gantt library.
package ilog.views.gantt.builder.docview;

import ilog.views.builder.docview.IlvBuilderDocument;

public class IlvGanttBuilderDocument extends IlvBuilderDocument {
}
