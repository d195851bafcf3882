// Stand-in for ilog.views.gantt.swing.IlvPopupMenuConstraintContext of the outside Gantt library:
// where a popup menu was asked for on a constraint.
package ilog.views.gantt.swing;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.swing.IlvPopupMenuContext;

public class IlvPopupMenuConstraintContext extends IlvPopupMenuContext {
    /**
     * This stub drops row, constraint and t, unlike the library context, which keeps the
     * constraint.
     */
    public IlvPopupMenuConstraintContext(IlvPoint point, IlvHierarchyNode row, IlvGraphic graphic, IlvConstraint constraint,
                                         IlvTransformer t, IlvManagerView view) {
        super(point, graphic, view);
    }
}
