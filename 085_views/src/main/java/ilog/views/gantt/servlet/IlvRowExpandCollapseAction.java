/*
 * Toggles one row of a hierarchy chart's table from a client request: the first integer parameter
 * gives a visible row position, and that row is collapsed if expanded, otherwise expanded.
 */
package ilog.views.gantt.servlet;

import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvHierarchyNode;

import javax.servlet.ServletException;

/**
 * This action allows to expand or collapse rows in the table of a
 * IlvHierarchyChart.
 */
public class IlvRowExpandCollapseAction implements IlvServerAction {

    @Override
    public void actionPerformed(ServerActionEvent obj) throws ServletException {
        int row = obj.getIntParameter(0);
        IlvHierarchyChart chart = (IlvHierarchyChart) obj.getChart();
        IlvHierarchyNode node = chart.getVisibleRowAtPosition(row);
        // A position with no visible row leaves the chart unchanged.
        if (node == null) {
            return;
        }
        if (chart.isRowExpanded(node)) {
            chart.collapseRow(node);
        } else {
            chart.expandRow(node);
        }
    }
}
