// Stand-in for ilog.views.dashboard.IlvDashboardContext of the outside diagram library: what the
// dashboards of one application share, their palette manager first.
package ilog.views.dashboard;

import ilog.views.symbology.palettes.IlvPaletteManager;

public class IlvDashboardContext {
    private final IlvPaletteManager paletteManager = new IlvPaletteManager();
    private boolean defaultMapping = true;

    public IlvPaletteManager getPaletteManager() { return paletteManager; }
    public boolean isDefaultMappingEnabled() { return defaultMapping; }
    public void setDefaultMappingEnabled(boolean b) { defaultMapping = b; }
}
