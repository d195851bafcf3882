// Stand-in for ilog.views.gantt.graphic.IlvConstraintGraphicLayerExpandableAdapter of the outside
// Gantt library: adds the links of the constraints of an activity graphic shown in a Gantt sheet.
package ilog.views.gantt.graphic;

import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;

import java.util.Iterator;

public class IlvConstraintGraphicLayerExpandableAdapter {
    private final IlvGanttSheet sheet;

    IlvConstraintGraphicLayerExpandableAdapter(IlvGanttSheet sheet) { this.sheet = sheet; }

    // Links g to the shown graphics of the other ends of its activity's constraints.
    void a(IlvActivityGraphic g) {
        IlvGanttModel m = sheet.getGanttModel();
        if (m == null || sheet.constraintGraphicFactory() == null) return;
        for (Iterator<IlvConstraint> it = m.constraintIteratorFromActivity(g.getActivity()); it.hasNext();) {
            IlvConstraint c = it.next();
            IlvActivityGraphic to = sheet.getActivityGraphic(c.getToActivity());
            if (to != null && sheet.getConstraintGraphic(c) == null) sheet.addConstraintGraphic(sheet.constraintGraphicFactory().createConstraintGraphic(g, to, c));
        }
        for (Iterator<IlvConstraint> it = m.constraintIteratorToActivity(g.getActivity()); it.hasNext();) {
            IlvConstraint c = it.next();
            IlvActivityGraphic from = sheet.getActivityGraphic(c.getFromActivity());
            if (from != null && sheet.getConstraintGraphic(c) == null) sheet.addConstraintGraphic(sheet.constraintGraphicFactory().createConstraintGraphic(from, g, c));
        }
    }
}
