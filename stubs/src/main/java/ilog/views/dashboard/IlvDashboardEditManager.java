// Stand-in for ilog.views.dashboard.IlvDashboardEditManager of the outside diagram library:
// decides whether a palette symbol may be created in a dashboard.
package ilog.views.dashboard;

import ilog.views.symbology.palettes.IlvPaletteSymbol;

public class IlvDashboardEditManager {
    private final IlvDashboardEditor editor;
    private boolean symbolCreationAllowed = true;

    public IlvDashboardEditManager(IlvDashboardEditor editor) { this.editor = editor; }
    public IlvDashboardEditor getEditor() { return editor; }
    protected boolean isSymbolCreationAllowed(IlvDashboardDiagram dashboard, IlvPaletteSymbol symbol) { return symbolCreationAllowed; }
    public void setSymbolCreationAllowed(boolean b) { symbolCreationAllowed = b; }
}
