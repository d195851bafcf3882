// Stand-in for ilog.views.symbology.palettes.swing.IlvPaletteObjectTransferable of the outside
// diagram library: carries a palette object in a drag and drop.
package ilog.views.symbology.palettes.swing;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

public class IlvPaletteObjectTransferable implements Transferable {
    public static final DataFlavor PALETTE_OBJECT_FLAVOR =
        new DataFlavor(IlvPaletteDragAndDropData.class, "Palette object");
    private final IlvPaletteDragAndDropData data;

    public IlvPaletteObjectTransferable(IlvPaletteDragAndDropData data) { this.data = data; }
    public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {PALETTE_OBJECT_FLAVOR}; }
    public boolean isDataFlavorSupported(DataFlavor f) { return PALETTE_OBJECT_FLAVOR.equals(f); }
    public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(f)) throw new UnsupportedFlavorException(f);
        return data;
    }
}
