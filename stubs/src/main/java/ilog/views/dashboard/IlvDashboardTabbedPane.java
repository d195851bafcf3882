// Stand-in for ilog.views.dashboard.IlvDashboardTabbedPane of the outside diagram library: the
// tabs of the dashboards open in an editor; the selected tab is the current dashboard.
package ilog.views.dashboard;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IlvDashboardTabbedPane extends JTabbedPane {
    private final IlvDashboardEditor editor;

    public IlvDashboardTabbedPane(IlvDashboardEditor editor) {
        this.editor = editor;
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                Component c = getSelectedComponent();
                if (c instanceof IlvDashboardDiagram) IlvDashboardTabbedPane.this.editor.setCurrentDashboardDiagram((IlvDashboardDiagram) c);
            }
        });
    }
    public IlvDashboardEditor getEditor() { return editor; }
    public void addDashboardDiagram(IlvDashboardDiagram d) {
        addTab(d.getName() != null ? d.getName() : "Dashboard", d);
        editor.dashboardAdded(d);
        setSelectedComponent(d);
        editor.setCurrentDashboardDiagram(d);
    }
    public void removeDashboardDiagram(IlvDashboardDiagram d) {
        remove(d);
        editor.dashboardRemoved(d);
        if (getTabCount() == 0) editor.setCurrentDashboardDiagram(null);
    }
}
