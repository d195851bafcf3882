// Stand-in for ilog.views.dashboard.IlvDashboardPropertyPanel of the outside diagram library: the
// property sheet of the selected symbol of the current dashboard.
package ilog.views.dashboard;

import ilog.views.diagrammer.application.IlvDiagrammerPropertySheet;

import java.awt.BorderLayout;

public class IlvDashboardPropertyPanel extends IlvDashboardPanel {
    private final IlvDiagrammerPropertySheet sheet = new IlvDiagrammerPropertySheet();

    public IlvDashboardPropertyPanel(IlvDashboardEditor editor) {
        super(editor, "PropertyPanel");
        setLayout(new BorderLayout());
        add(sheet, BorderLayout.CENTER);
    }
    public IlvDiagrammerPropertySheet getPropertySheet() { return sheet; }
}
