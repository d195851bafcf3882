// Stand-in for ilog.views.gantt.styling.IlvGanttBeansInterpretation of the outside Gantt library:
// the CSS engine of a chart, which also knows the two ends and the constraint of a constraint
// graphic being styled.
package ilog.views.gantt.styling;

import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.util.cssbeans.IlvCSSBeans;

public class IlvGanttBeansInterpretation extends IlvCSSBeans {
    private IlvActivityGraphic from, to;
    private IlvConstraint constraint;

    public void setParametersForNewConstraintGraphic(IlvActivityGraphic from, IlvActivityGraphic to, IlvConstraint c) {
        this.from = from; this.to = to; this.constraint = c;
    }
    public IlvActivityGraphic getFromGraphic() { return from; }
    public IlvActivityGraphic getToGraphic() { return to; }
    public IlvConstraint getConstraint() { return constraint; }
}
