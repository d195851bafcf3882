/*
 * Makes a Swing component accept drops of a KPITemplateVO from the same JVM and passes the dropped
 * template to a receiver. The constructor stores the receiver and builds the flavor from kpiType.
 * setComponentDnd attaches an anonymous TransferHandler whose canImport checks that the transfer
 * is a drop offering that flavor, and whose importData extracts the template and calls
 * setInstanceFieldsFromTemplate.
 */
package com.ibm.frameworks.industrial.studio.kpi.dnd;

import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * The KpiTemplateTransferHandler class which is used to perform the drag and drop methods.
 *
 */

public class KpiTemplateTransferHandler {

	private static final String copyright = 
		"Licensed Material - Property of IBM " +
		"(C) Copyright IBM Corporation 2011. " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights" +
		" - Use, duplication or disclosure restricted " +
		"by GSA ADP schedule contract with IBM Corp";



	/**
	 * The JVM-local object MIME type with the template's class name means the drop carries a
	 * reference to the template object, so it works only within one JVM.
	 */
	static final String kpiType = DataFlavor.javaJVMLocalObjectMimeType + ";class=" +
	com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO.class.getName();
	private DataFlavor kpiFlavor; 
	private KPITemplateTransferReceiverInterface wrapper;


	public KpiTemplateTransferHandler(KPITemplateTransferReceiverInterface iwrapper) {
		wrapper = iwrapper;
        try {
            kpiFlavor = new DataFlavor(kpiType); 
 		} catch (Exception e1) {
 			// On failure the message is printed and kpiFlavor remains null.
 			System.out.println("Can not create kpiType DataFlavor");
 		} 
	}

	/**
	 * Set DnD ability for a component.
	 * @param comp The component which will receive the template data.
	 */
	public void setComponentDnd(JComponent comp) {
		comp.setTransferHandler(new TransferHandler () {
			private static final long serialVersionUID = -3391167735787587365L;

			@Override
			public boolean canImport(TransferSupport support) {
                // Only drag-and-drop is accepted; paste and other transfers fail here.
                if (!support.isDrop()) {
                    return false;
                }
				if (!support.isDataFlavorSupported(kpiFlavor)) {
					return false;
				}
				return true;
			}

			@Override
			public boolean importData(TransferSupport support){
				// importData checks canImport itself rather than relying on the caller having done
				// so.
				if (!canImport(support)) {
					return false;
				}

				KPITemplateVO kpiVO = null;
				try {
					kpiVO = (KPITemplateVO) (support.getTransferable())
							.getTransferData(kpiFlavor);
				} catch (UnsupportedFlavorException e) {
					return false;
				} catch (IOException e) {
					return false;
				}
				// Called only when getTransferData succeeded; both exception paths return false
				// before the receiver sees anything.
				wrapper.setInstanceFieldsFromTemplate(kpiVO);
				return true;
			}
		});

	}

}
