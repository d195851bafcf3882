// Stand-in for ilog.views.dashboard.IlvDashboardMenuBar of the outside diagram library: the
// editor's File, Edit, View, Tools and Help menus.
package ilog.views.dashboard;

import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerAction;
import ilog.views.diagrammer.application.IlvDiagrammerMenu;

import java.awt.event.ActionEvent;

import javax.swing.JMenuBar;

public class IlvDashboardMenuBar extends JMenuBar {
    private final IlvDiagrammerMenu file = new IlvDiagrammerMenu("File"), edit = new IlvDiagrammerMenu("Edit"),
        view = new IlvDiagrammerMenu("View"), tools = new IlvDiagrammerMenu("Tools"), help = new IlvDiagrammerMenu("Help");

    public IlvDashboardMenuBar(final IlvDashboardEditor editor) {
        file.addAction(new IlvDiagrammerAction.New());
        file.addAction(new IlvDashboardAction.Open());
        file.addAction(new IlvDashboardAction.Save());
        file.addSeparator();
        file.addAction(IlvDashboardAction.printWithDialog);
        file.addAction(IlvDashboardAction.printPreview);
        file.addSeparator();
        file.addAction(new IlvDiagrammerAction("Diagrammer.Action.Exit") {
            protected boolean isEnabled(IlvDiagrammer d) { return true; }
            public void perform(ActionEvent e, IlvDiagrammer d) { editor.exit(); }
        });
        for (IlvDiagrammerAction a : new IlvDiagrammerAction[] {IlvDiagrammerAction.undo, IlvDiagrammerAction.redo,
            IlvDiagrammerAction.copy, IlvDiagrammerAction.paste, IlvDiagrammerAction.delete, IlvDashboardAction.bringToFront,
            IlvDashboardAction.sendBack}) edit.addAction(a);
        view.addAction(IlvDashboardAction.setPrintArea);
        view.addAction(IlvDashboardAction.clearPrintArea);
        tools.addAction(IlvDiagrammerAction.stickyModes);
        help.addAction(IlvDiagrammerAction.help);
        add(file);
        add(edit);
        add(view);
        add(tools);
        add(help);
    }
    public IlvDiagrammerMenu getFileMenu() { return file; }
    public IlvDiagrammerMenu getEditMenu() { return edit; }
    public IlvDiagrammerMenu getViewMenu() { return view; }
    public IlvDiagrammerMenu getToolsMenu() { return tools; }
    public IlvDiagrammerMenu getHelpMenu() { return help; }
}
