package com.ibm.frameworks.industrial.studio.security.role;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Carries the items dragged between the lists of ConfigEquipmentSelectionList, as the array of
 * the selected objects, within this JVM.
 */
public class ObjectSelection implements Transferable {

	/**
	 * The same flavor the list uses, so the drop side's flavor check matches this transfer.
	 */
	public static final DataFlavor objectFlavor = ConfigEquipmentSelectionList.objectFlavor;

	private final Object[] objects;

	public ObjectSelection(Object[] objects) {
		// The array is kept as given; the receiver gets that same array back.
		this.objects = objects;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { objectFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return objectFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		// Only objectFlavor is served; any other flavor throws UnsupportedFlavorException.
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return objects;
	}
}
