// Stand-in for ilog.views.css.model.gantt.IlvGanttCSS of the outside Gantt library: the style rules
// of a chart as a rule model.
package ilog.views.css.model.gantt;

import ilog.views.css.model.IlvRule;
import ilog.views.css.model.IlvRuleModelImpl;
import ilog.views.gantt.IlvHierarchyChart;

public class IlvGanttCSS extends IlvRuleModelImpl {
    private final IlvHierarchyChart chart;

    public IlvGanttCSS(IlvHierarchyChart chart, IlvRule[] rules) {
        super(rules == null ? new IlvRule[0] : rules);
        this.chart = chart;
    }
    public IlvHierarchyChart getChart() { return chart; }
    // Applies the rules to the chart again.
    public void revalidateRules(boolean all) { chart.repaint(); }
}
