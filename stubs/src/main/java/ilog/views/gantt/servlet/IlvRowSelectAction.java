// Stand-in for ilog.views.gantt.servlet.IlvRowSelectAction of the outside Gantt library: the server
// action selecting the row at a vertical position of the chart, the only row selected.
package ilog.views.gantt.servlet;

import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvHierarchyNode;

import javax.servlet.ServletException;

public class IlvRowSelectAction implements IlvServerAction {
    public void actionPerformed(ServerActionEvent e) throws ServletException {
        IlvHierarchyChart chart = e.getChart();
        IlvHierarchyNode node = chart.getVisibleRowAtPosition(e.getIntParameter(0));
        for (IlvHierarchyNode n : chart.getSelectedRows()) if (n != node) chart.selectRow(n, false);
        if (node != null) chart.selectRow(node, true);
    }
}
