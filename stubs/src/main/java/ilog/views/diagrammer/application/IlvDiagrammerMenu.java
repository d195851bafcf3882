// Stand-in for ilog.views.diagrammer.application.IlvDiagrammerMenu of the outside diagram
// library: a menu of diagrammer actions.
package ilog.views.diagrammer.application;

import ilog.views.diagrammer.IlvDiagrammer;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class IlvDiagrammerMenu extends JMenu {
    public IlvDiagrammerMenu(String title) {
        super(title);
        addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) { IlvDiagrammerAction.updateActions(IlvDiagrammerMenu.this, IlvDiagrammer.getCurrentDiagrammer()); }
            public void menuDeselected(MenuEvent e) { }
            public void menuCanceled(MenuEvent e) { }
        });
    }
    public void addAction(IlvDiagrammerAction a) { insertAction(a, getItemCount()); }
    public void insertAction(IlvDiagrammerAction a, int index) {
        insert(a.isSelectable() ? new JCheckBoxMenuItem(a) : new JMenuItem(a), index);
    }
}
