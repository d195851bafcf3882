// Stand-in for ilog.views.appframe.swing.IlvSwingMainWindow of the outside application framework:
// the main window, its docking area and its static views.
package ilog.views.appframe.swing;

import ilog.views.appframe.swing.docking.IlvDockingArea;

import java.util.LinkedHashMap;
import java.util.Map;

public class IlvSwingMainWindow {
    private final IlvDockingArea dockingArea = new IlvDockingArea();
    private final Map<String, Object> staticViews = new LinkedHashMap<String, Object>();

    public IlvDockingArea getDockingArea() { return dockingArea; }
    public void registerStaticView(String name, Object view) { staticViews.put(name, view); }
    public Object getStaticView(String name) { return staticViews.get(name); }
}
