// Stand-in for ilog.views.dashboard.IlvDashboardPanel of the outside diagram library: a panel of
// the editor working on one dashboard.
package ilog.views.dashboard;

import javax.swing.JPanel;

public class IlvDashboardPanel extends JPanel {
    private final IlvDashboardEditor editor;
    private final String id;
    private IlvDashboardDiagram diagram;

    public IlvDashboardPanel(IlvDashboardEditor editor, String id) { this.editor = editor; this.id = id; }
    public IlvDashboardEditor getEditor() { return editor; }
    public String getID() { return id; }
    public IlvDashboardDiagram getDiagram() { return diagram != null ? diagram : editor.getCurrentDashboardDiagram(); }
    public void setDiagram(IlvDashboardDiagram d) { diagram = d; }
}
