// Stand-in for ilog.views.symbology.palettes.swing.IlvPaletteDragAndDropData of the outside
// diagram library: the palette object being dragged and the viewer it comes from.
package ilog.views.symbology.palettes.swing;

public class IlvPaletteDragAndDropData {
    private final Object paletteObject;
    private final IlvPaletteToolbarViewer viewer;

    public IlvPaletteDragAndDropData(Object paletteObject, IlvPaletteToolbarViewer viewer) {
        this.paletteObject = paletteObject; this.viewer = viewer;
    }
    public Object getPaletteObject() { return paletteObject; }
    public IlvPaletteToolbarViewer getViewer() { return viewer; }
}
