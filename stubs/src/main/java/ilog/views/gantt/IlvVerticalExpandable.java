// Stand-in for ilog.views.gantt.IlvVerticalExpandable of the outside Gantt library: a component
// that follows the rows of a Gantt configuration as they are shown, hidden and moved.
package ilog.views.gantt;

import ilog.views.gantt.event.GanttModelListener;
import ilog.views.gantt.event.VerticalExpansionListener;

public interface IlvVerticalExpandable extends VerticalExpansionListener, GanttModelListener {
    void setExpandableGanttConfigurationImpl(IlvGanttConfiguration cfg);
}
