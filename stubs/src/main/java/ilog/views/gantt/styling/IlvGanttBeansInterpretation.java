// Stand-in for ilog.views.gantt.styling.IlvGanttBeansInterpretation of the outside Gantt library:
// the CSS engine of a chart, which also knows the constraint of a constraint graphic being styled.
package ilog.views.gantt.styling;

import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.util.cssbeans.IlvCSSBeans;

public class IlvGanttBeansInterpretation extends IlvCSSBeans {
    private IlvConstraint constraint;

    public void setParametersForNewConstraintGraphic(IlvActivityGraphic from, IlvActivityGraphic to, IlvConstraint c) {
        this.constraint = c;
    }
    public IlvConstraint getConstraint() { return constraint; }
}
