/*
 * Wraps one dashboard symbol for drag and drop. It offers the symbol directly under
 * DASHBOARD_SYMBOL_FLAVOR, or as palette drag data under the palette object flavor. Both
 * isDataFlavorSupported and getTransferData match flavors by their human-presentable name, not by
 * DataFlavor.equals.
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
 * This class is a simple dashboard symbol abstraction, implementing the
 * Transferable interface.
 */
public class IlvDashboardTransferable implements Transferable {

	/** Flavor description for dashboard symbol object. */
	public static final DataFlavor DASHBOARD_SYMBOL_FLAVOR = new DataFlavor("application/x-java-jvm-local-objectref", //$NON-NLS-1$
			"Dashboard Symbol"); //$NON-NLS-1$

	/**
	 * Flavors are listed in order of preference: the dashboard symbol first, then the palette
	 * object.
	 */
	private DataFlavor[] flavors = { DASHBOARD_SYMBOL_FLAVOR, IlvPaletteObjectTransferable.PALETTE_OBJECT_FLAVOR };
	private IlvDashboardSymbol symbol;

	/**
	 * Constructor.
	 * 
	 * @param s
	 *            a {@link IlvDashboardSymbol}
	 */
	public IlvDashboardTransferable(final IlvDashboardSymbol s) {
		super();
		symbol = s;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.datatransfer.Transferable
	 * #getTransferData(java.awt.datatransfer.DataFlavor)
	 */
	@Override
	public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		// Only the presentable name is compared, so any flavor named "Dashboard Symbol", whatever
		// its MIME type, returns the symbol.
		final String human = flavor.getHumanPresentableName();
		if ("Dashboard Symbol".equals(human)) { //$NON-NLS-1$
			return symbol;

		} else if ("Palette's object".equals(human)) { //$NON-NLS-1$
			// A new IlvPaletteDragAndDropData is built from the symbol's palette symbol on every
			// request, with null as its second argument.
			return new IlvPaletteDragAndDropData(symbol.getPaletteSymbol(), null);

		}
		// Any other name throws UnsupportedFlavorException, as the Transferable contract requires.
		throw new UnsupportedFlavorException(flavor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
	 */
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		// This returns the field's array itself, so a caller that changes it changes this
		// transferable's flavors.
		return flavors;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.datatransfer.Transferable
	 * #isDataFlavorSupported(java.awt.datatransfer.DataFlavor)
	 */
	@Override
	public boolean isDataFlavorSupported(final DataFlavor flavor) {
		for (final DataFlavor element : flavors) {
			// A flavor is supported when its name equals that of either offered flavor; if the
			// argument's name is null, the test is false.
			if (element.getHumanPresentableName().equals(flavor.getHumanPresentableName())) {
				return true;
			}
		}
		return false;
	}
}
