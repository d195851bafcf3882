// Stand-in for ilog.views.gantt.model.table.IlvTableGanttModel of the outside Gantt library.
package ilog.views.gantt.model.table;

import ilog.views.gantt.model.IlvAbstractGanttModel;

public class IlvTableGanttModel extends IlvAbstractGanttModel {
}
