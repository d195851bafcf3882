// Stand-in for ilog.views.swing.IlvToolTipManager of the outside diagram library: shows in
// registered views the tool tip of the graphic under the mouse.
package ilog.views.swing;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public final class IlvToolTipManager {
    private IlvToolTipManager() { }

    public static void registerView(final IlvManagerView view) {
        view.setToolTipText("");
        view.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                IlvPoint p = new IlvPoint(e.getX(), e.getY());
                IlvGraphic g = view.getManager().getObject(p, view);
                view.setToolTipText(g == null ? null : g.getToolTipText(p, view.getTransformer()));
            }
        });
    }
}
