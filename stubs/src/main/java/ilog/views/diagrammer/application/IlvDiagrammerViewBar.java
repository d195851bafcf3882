// Stand-in for ilog.views.diagrammer.application.IlvDiagrammerViewBar of the outside diagram
// library: the zoom tool bar of the current diagrammer.
package ilog.views.diagrammer.application;

import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.diagrammer.IlvDiagrammer;

import java.awt.event.ActionEvent;

public class IlvDiagrammerViewBar extends IlvDiagrammerToolBar {
    public IlvDiagrammerViewBar() {
        addAction(zoom("Diagrammer.Action.ZoomIn", 1.25));
        addAction(zoom("Diagrammer.Action.ZoomOut", 0.8));
        addAction(new IlvDiagrammerAction("Diagrammer.Action.ResetZoom") {
            public void perform(ActionEvent e, IlvDiagrammer d) { d.getView().setTransformer(new IlvTransformer()); }
        });
    }
    private static IlvDiagrammerAction zoom(String key, final double f) {
        return new IlvDiagrammerAction(key) {
            public void perform(ActionEvent e, IlvDiagrammer d) {
                d.getView().zoom(new IlvPoint(0, 0), f, f, true);
            }
        };
    }
}
