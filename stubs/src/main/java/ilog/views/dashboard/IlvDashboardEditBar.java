// Stand-in for ilog.views.dashboard.IlvDashboardEditBar of the outside diagram library: the tool
// bar with new, open, save and the edit actions.
package ilog.views.dashboard;

import ilog.views.diagrammer.application.IlvDiagrammerAction;
import ilog.views.diagrammer.application.IlvDiagrammerToolBar;

public class IlvDashboardEditBar extends IlvDiagrammerToolBar {
    public IlvDashboardEditBar() {
        addActions(new IlvDiagrammerAction[] {new IlvDiagrammerAction.New(), new IlvDashboardAction.Open(),
            new IlvDashboardAction.Save(), IlvDiagrammerAction.delete, IlvDiagrammerAction.copy, IlvDiagrammerAction.paste,
            IlvDiagrammerAction.undo, IlvDiagrammerAction.redo});
    }
}
