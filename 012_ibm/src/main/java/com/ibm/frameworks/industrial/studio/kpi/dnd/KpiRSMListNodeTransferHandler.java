/*
 * Installs a Swing TransferHandler on a component so it accepts drops of a ListNodeElement passed
 * inside the same JVM and hands the element to a receiver. The constructor builds the data flavor
 * from listNodeType and keeps the receiver. setComponentDnd then attaches an anonymous handler:
 * canImport gates on drop and flavor, and importData pulls the element out and calls
 * setOwnerFieldFromListNode.
 */
package com.ibm.frameworks.industrial.studio.kpi.dnd;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * The KpiRSMListNodeTransferHandler class which is used to perform the drag and drop methods.
 *
 */

public class KpiRSMListNodeTransferHandler {

	private static final String copyright = 
		"Licensed Material - Property of IBM " +
		"(C) Copyright IBM Corporation 2011. " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights" +
		" - Use, duplication or disclosure restricted " +
		"by GSA ADP schedule contract with IBM Corp";


	
	/**
	 * The JVM-local object MIME type with a class parameter makes the flavor carry a reference to
	 * the ListNodeElement itself, so drag source and drop target must be in one JVM.
	 */
	static final String listNodeType = DataFlavor.javaJVMLocalObjectMimeType + ";class=" +
	ListNodeElement.class.getName();
	private DataFlavor listNodeFlavor;
	private ListNodeTransferReceiverInterface wrapper;


	public KpiRSMListNodeTransferHandler(ListNodeTransferReceiverInterface iwrapper) {
		wrapper = iwrapper;
		try {
			listNodeFlavor = new DataFlavor(listNodeType); 
		} catch (Exception e1) {
			// The exception is only printed; listNodeFlavor then keeps its null default.
			System.out.println("Can not create listNodeType DataFlavor");
		} 
	}

	/**
	 * Set DnD ability for a component.
	 * @param comp The component which will receive the list node data.
	 */
	public void setComponentDnd(JComponent comp) {
		comp.setTransferHandler(new TransferHandler () {
			private static final long serialVersionUID = -3391167735787587365L;

			@Override
			public boolean canImport(TransferSupport support) {
                // Non-drop transfers such as a clipboard paste are rejected here.
                if (!support.isDrop()) {
                    return false;
                }
				if (!support.isDataFlavorSupported(listNodeFlavor)) {
					return false;
				}
				return true;
			}

			@Override
			public boolean importData(TransferSupport support){
				// Repeats the canImport check so that any call reaching importData is filtered the
				// same way as a drop.
				if (!canImport(support)) {
					return false;
				}

				ListNodeElement lnVO = null;
				try {
					lnVO = (ListNodeElement) (support.getTransferable())
							.getTransferData(listNodeFlavor);
				} catch (UnsupportedFlavorException e) {
					return false;
				} catch (IOException e) {
					return false;
				}
				// The receiver is reached only after a successful extraction; either exception
				// returns false and leaves the receiver untouched.
				wrapper.setOwnerFieldFromListNode(lnVO);
				return true;
			}
		});
	}

}
