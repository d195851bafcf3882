// Stand-in for ilog.views.gantt.styling.IlvGanttCSSModel of the outside Gantt library: the CSS
// model of a chart: the chart at the root, with the CSS models of its activities and constraints.
package ilog.views.gantt.styling;

import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.util.css.model.IlvBeanStateCache;
import ilog.views.util.css.model.IlvCSSNode;
import ilog.views.util.css.model.IlvDefaultCSSModel;

public class IlvGanttCSSModel extends IlvDefaultCSSModel {
    private final IlvActivityCSSModel activityModel;
    private final IlvConstraintCSSModel constraintModel;

    public IlvGanttCSSModel(IlvHierarchyChart chart, IlvGanttBeansInterpretation interpreter) {
        super(new IlvCSSNode(chart));
        setBeansInterpreter(interpreter);
        IlvBeanStateCache cache = new IlvBeanStateCache();
        activityModel = new IlvActivityCSSModel(chart, cache);
        activityModel.setBeansInterpreter(interpreter);
        constraintModel = new IlvConstraintCSSModel(chart, cache);
        constraintModel.setBeansInterpreter(interpreter);
    }
    public IlvActivityCSSModel getActivityModel() { return activityModel; }
    public IlvConstraintCSSModel getConstraintModel() { return constraintModel; }
}
