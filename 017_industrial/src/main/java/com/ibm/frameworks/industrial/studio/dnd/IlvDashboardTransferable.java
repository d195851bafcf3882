/*
 * Carries one dashboard symbol through drag and drop and offers it in two flavors: the symbol
 * itself, or IlvPaletteDragAndDropData built from its palette symbol. Both getTransferData and
 * isDataFlavorSupported compare flavors by their human-presentable name rather than by the flavor
 * object or MIME type.
 */
package com.ibm.frameworks.industrial.studio.dnd;

import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.symbology.palettes.swing.IlvPaletteDragAndDropData;
import ilog.views.symbology.palettes.swing.IlvPaletteObjectTransferable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transfers the dragged dashboard symbol, either as the symbol itself or as
 * palette drag-and-drop data
 *
 */
public class IlvDashboardTransferable implements Transferable {

    /**
     * Program-wide data flavor used to transfer a dashboard symbol.
     */
    public static final DataFlavor DASHBOARD_SYMBOL_FLAVOR = new DataFlavor(
            DataFlavor.javaJVMLocalObjectMimeType, "Dashboard Symbol");

    /**
     * All data flavors supported.
     */
    private DataFlavor[] flavors =
            new DataFlavor[] { DASHBOARD_SYMBOL_FLAVOR,
                               IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR };

    /**
     * Dashboard symbol currently dragged.
     */
    private IlvDashboardSymbol symbol;

    /**
     * IlvDashboardTransferable constructor
     * 
     * @param symbol The symbol currently being dragged.
     */
    public IlvDashboardTransferable(IlvDashboardSymbol symbol) {
        this.symbol = symbol;
    }

    @Override
    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException,
                   IOException {

        String hpn = flavor.getHumanPresentableName();
        if ("Dashboard Symbol".equals(hpn)) {
            // Returns the held symbol itself; the javaJVMLocalObjectMimeType flavor limits this to
            // use inside the same JVM.
            return symbol;
        } else if ("Palette's object".equals(hpn)) {
            // Serves the palette flavor when its presentable name equals this literal; the second
            // constructor argument is passed as null.
            return new IlvPaletteDragAndDropData(symbol.getPaletteSymbol(),
                    null);
        } else {
            // Any other name is refused, as the Transferable contract requires.
            throw new UnsupportedFlavorException(flavor);
        }
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Matching by presentable name, like getTransferData, means any flavor with the same name
        // counts as supported, whatever its MIME type.
        for (DataFlavor f : flavors) {
            if (f.getHumanPresentableName().equals(
                    flavor.getHumanPresentableName())) {
                return true;
            }
        }
        return false;
    }
}
