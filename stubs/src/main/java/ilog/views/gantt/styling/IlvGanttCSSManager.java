// Stand-in for ilog.views.gantt.styling.IlvGanttCSSManager of the outside Gantt library: the style
// sheets of a chart, its CSS engine and CSS model.
package ilog.views.gantt.styling;

import ilog.views.gantt.IlvHierarchyChart;

public class IlvGanttCSSManager {
    private final IlvHierarchyChart chart;
    private final IlvGanttBeansInterpretation interpreter = new IlvGanttBeansInterpretation();
    private IlvGanttCSSModel model;

    public IlvGanttCSSManager(IlvHierarchyChart chart) { this.chart = chart; }
    public IlvGanttBeansInterpretation getBeansInterpreter() { return interpreter; }
    public synchronized IlvGanttCSSModel getCSSModel() {
        if (model == null) model = new IlvGanttCSSModel(chart, interpreter);
        return model;
    }
    public void setStyleSheets(String[] sheets) {
        getCSSModel();
        try {
            interpreter.setStyleSheets(sheets);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the style sheets: " + e.getMessage(), e);
        }
    }
}
