// Stand-in for ilog.views.appframe.swing.docking.IlvDockingArea of the outside application
// framework: the dockable views of a main window and the actions that show them.
package ilog.views.appframe.swing.docking;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class IlvDockingArea extends JPanel {
    private final Map<String, String> visibilityActions = new HashMap<String, String>();

    public void setDockableVisibilityAction(String dockable, String action) { visibilityActions.put(dockable, action); }
    public String getDockableVisibilityAction(String dockable) { return visibilityActions.get(dockable); }
}
