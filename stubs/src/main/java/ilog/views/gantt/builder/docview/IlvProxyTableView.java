// Stand-in for ilog.views.gantt.builder.docview.IlvProxyTableView of the outside Gantt library.
package ilog.views.gantt.builder.docview;

public class IlvProxyTableView {
}
