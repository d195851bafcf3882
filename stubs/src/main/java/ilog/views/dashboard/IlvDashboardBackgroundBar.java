// Stand-in for ilog.views.dashboard.IlvDashboardBackgroundBar of the outside diagram library: a
// tool bar that sets the background of the current dashboard.
package ilog.views.dashboard;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;
import ilog.views.diagrammer.application.IlvDiagrammerToolBar;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JColorChooser;

public class IlvDashboardBackgroundBar extends IlvDiagrammerToolBar {
    private final IlvDashboardEditor editor;

    public IlvDashboardBackgroundBar(IlvDashboardEditor editor) {
        this.editor = editor;
        addAction(new IlvDashboardAction("Dashboard.Action.Background") {
            public void perform(ActionEvent e, IlvDiagrammer d) {
                Color c = JColorChooser.showDialog(d, String.valueOf(getValue(NAME)), d.getView().getBackground());
                if (c != null) { d.getView().setBackground(c); d.setModified(true); }
            }
        });
    }
    public IlvDashboardEditor getEditor() { return editor; }
}
