// Stand-in for ilog.views.gantt.swing.IlvPopupMenuActivityContext of the outside Gantt library:
// where a popup menu was asked for on an activity.
package ilog.views.gantt.swing;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.swing.IlvPopupMenuContext;

public class IlvPopupMenuActivityContext extends IlvPopupMenuContext {
    /**
     * This stub drops row, activity and t, unlike the library context, which keeps the activity.
     */
    public IlvPopupMenuActivityContext(IlvPoint point, IlvHierarchyNode row, IlvGraphic graphic, IlvActivity activity,
                                       IlvTransformer t, IlvManagerView view) {
        super(point, graphic, view);
    }
}
