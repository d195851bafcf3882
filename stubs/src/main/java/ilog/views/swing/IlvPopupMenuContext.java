// Stand-in for ilog.views.swing.IlvPopupMenuContext of the outside diagram library: where a
// popup menu was asked for (view point, graphic under it, view).
package ilog.views.swing;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;

public class IlvPopupMenuContext {
    private final IlvPoint point;
    private final IlvGraphic graphic;
    private final IlvManagerView view;

    public IlvPopupMenuContext(IlvPoint point, IlvGraphic graphic, IlvManagerView view) {
        this.point = point; this.graphic = graphic; this.view = view;
    }
    public IlvPoint getPoint() { return point; }
    public IlvGraphic getGraphic() { return graphic; }
    public IlvManagerView getManagerView() { return view; }
}
