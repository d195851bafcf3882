// Stand-in for ilog.views.gantt.servlet.internal.IlvGanttServletUtil of the outside Gantt library:
// whether the web client may edit a chart (kept on the chart).
package ilog.views.gantt.servlet.internal;

import ilog.views.gantt.IlvHierarchyChart;

public final class IlvGanttServletUtil {
    private static final String EDITING_ALLOWED = "ilog.views.gantt.servlet.editingAllowed";

    private IlvGanttServletUtil() { }

    public static boolean isEditingAllowed(IlvHierarchyChart chart) { return Boolean.TRUE.equals(chart.getClientProperty(EDITING_ALLOWED)); }
    public static void setEditingAllowed(IlvHierarchyChart chart, boolean b) { chart.putClientProperty(EDITING_ALLOWED, b); }
}
