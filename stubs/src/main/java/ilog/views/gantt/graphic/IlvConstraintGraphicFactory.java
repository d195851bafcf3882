// Stand-in for ilog.views.gantt.graphic.IlvConstraintGraphicFactory of the outside Gantt library:
// makes the link drawn for a constraint between two activity graphics.
package ilog.views.gantt.graphic;

import ilog.views.gantt.IlvConstraint;

public interface IlvConstraintGraphicFactory {
    IlvConstraintGraphic createConstraintGraphic(IlvActivityGraphic from, IlvActivityGraphic to, IlvConstraint constraint);
}
