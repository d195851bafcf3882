/*
 * Tree node that carries a drag payload string of the form id,type,label and hands it out as a
 * Transferable in two flavors. The string flavor turns the payload into an XML document describing
 * one PnidNode by filling the iLogDataFormat template. The plain-text flavor returns the raw
 * payload as a byte stream.
 */
package com.ibm.frameworks.industrial.rsm;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 
 * TreeData that implements the Transferable interface to provide support for
 * dragging a TreeNode.
 * 
 */
public class TransferableTreeData extends DefaultMutableTreeNode implements
		Transferable {
	/**
	 * These are indexes into flavors, so the order of that array must match these constants.
	 */
	final static int	STRING	= 0;
	final static int	PLAIN_TEXT	= 1;

	static DataFlavor[]	flavors	= { DataFlavor.stringFlavor,
			DataFlavor.plainTextFlavor				};

	private static final String CLASS_NAME = TransferableTreeData.class.getCanonicalName();
	private static Logger		logger		= Logger.getLogger(CLASS_NAME);
	
	private String				data;
	
	/**
	 * Template for MessageFormat: {0} fills the ID and label properties and the id attribute
	 * suffix, and {1} fills type. Position, font and error flag are fixed values.
	 */
	private String		iLogDataFormat =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?><SDM><com.ibm.frameworks.industrial.rsm.PnidNode id=\"com.ibm.frameworks.industrial.rsm.PnidNode{0}\"><property name=\"hasError\">false</property><property name=\"ID\">{0}</property><property name=\"nameFont\">Arial-bold-16</property><property name=\"type\">{1}</property><property name=\"y\">300</property><property name=\"class\">class com.ibm.frameworks.industrial.rsm.PnidNode</property><property name=\"x\">300</property><property name=\"label\">{0}</property></com.ibm.frameworks.industrial.rsm.PnidNode></SDM>";



	public TransferableTreeData(String data) {
		this.data = data;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {
		final String methodName = "getTransferData";
		Object returnObject;
		StringTokenizer st;
		String		str[];
		
		str = new String[3];

		if (flavor.equals(flavors[STRING])) {
			if (data == null){
				returnObject = "UNKNOWN";
			}else {
				// Backslashes become underscores before splitting, and at most three comma tokens
				// are kept. Consecutive commas collapse into one separator, and a missing token
				// stays null, which MessageFormat prints as null. For "7,Pump,P-101" the node gets
				// label P-101 and type Pump; the first token is not used.
				st = new StringTokenizer(data.toString().replace('\\','_'), ",");
				for (int i = 0; st.hasMoreTokens() && i < str.length; i++) {
					str[i] = st.nextToken();
				}

				returnObject = MessageFormat.format(iLogDataFormat, new String[] {str[2], str[1]});
				if (logger.isLoggable(Level.FINE))

					logger.logp(Level.FINE, CLASS_NAME, methodName, "Data: " + returnObject.toString() + "<====");
			}

		} else if (flavor.equals(flavors[PLAIN_TEXT])) {
			returnObject = data == null ? "UNKNOWN" : data.toString();
			// The "Unicode" charset encodes as UTF-16 with a byte-order mark, so readers must
			// decode the stream with a matching charset.
			returnObject = new ByteArrayInputStream(returnObject.toString().getBytes("Unicode"));
		}else {
			// Any flavor other than the two listed in flavors ends here, matching what
			// isDataFlavorSupported reports.
			throw new UnsupportedFlavorException(flavor);
		}
		
		return returnObject;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		boolean returnValue = false;
		for (int i = 0, n = flavors.length; i < n; i++) {
			if (flavor.equals(flavors[i])) {
				returnValue = true;
				break;
			}
		}
		return returnValue;
	}
}
