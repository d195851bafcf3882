/*
 * Holds one connected-equipment entry, made of the id it connects to and a path of list-node
 * elements, and turns it into display text for a property table. getFieldValueByName matches a
 * column name against six localized headers and reads either the id or a label or type from path
 * position 0, 1 or 2. A null or too-short path, a missing id, or an unmatched name each give an
 * empty string, never null.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.frameworks.industrial.studio.Messages;

import java.io.Serializable;

public class ConnectedEquipment implements Serializable {

	private static final long serialVersionUID = 7811704604798280085L;

	/**
	 * The headers are resolved once, when the class initializes. Their order fixes which column
	 * reads which data, so reordering them changes what every column shows.
	 */
	public static final String[] propertyTableViewColumnNames = { Messages.getMessage("ConnectedEquipment.0"),                                                                                   //$NON-NLS-1$	
	                                                             Messages.getMessage("ConnectedEquipment.1"),                                                                      //$NON-NLS-1$
	                                                             Messages.getMessage("ConnectedEquipment.2"),                                                                           //$NON-NLS-1$
	                                                             Messages.getMessage("ConnectedEquipment.3"),                                                                                                        //$NON-NLS-1$
	                                                             Messages.getMessage("ConnectedEquipment.4"),                                                                            //$NON-NLS-1$
	                                                             Messages.getMessage("ConnectedEquipment.5"), };                                                                                                                   //$NON-NLS-1$	

	private ListNodeIdInfo connectedToId = null;
	/**
	 * Only positions 0, 1 and 2 of this array are read, and each read first checks that the array
	 * is long enough.
	 */
	private ListNodeElementInfo[] connectionPath = null;

	/**
	 * @return the connectedToId
	 */
	public ListNodeIdInfo getConnectedToId() {
		return connectedToId;
	}

	/**
	 * @param connectedToId the connectedToId to set
	 */
	public void setConnectedToId(ListNodeIdInfo connectedToId) {
		this.connectedToId = connectedToId;
	}

	/**
	 * @return the connectionPath
	 */
	public ListNodeElementInfo[] getConnectionPath() {
		return connectionPath;
	}

	/**
	 * @param connectionPath the connectionPath to set
	 */
	public void setConnectionPath(ListNodeElementInfo[] connectionPath) {
		this.connectionPath = connectionPath;
	}

	/**
	 * fieldName must not be null, since equalsIgnoreCase is called on it. Matching ignores case,
	 * so a header "Name" also matches "NAME".
	 */
	public String getFieldValueByName(String fieldName) {
		String fieldValue;
		if (fieldName.equalsIgnoreCase(propertyTableViewColumnNames[0])) {
			fieldValue = (getConnectionPath() != null && getConnectionPath().length > 0) ? getConnectionPath()[0].getLabel() : new String();
		} else if (fieldName.equalsIgnoreCase(propertyTableViewColumnNames[1])) {
			fieldValue = (getConnectionPath() != null && getConnectionPath().length > 0) ? getConnectionPath()[0].getType() : new String();
		} else if (fieldName.equalsIgnoreCase(propertyTableViewColumnNames[2])) {
			// Like the other columns, a missing connectedToId gives an empty string.
			fieldValue = (getConnectedToId() != null) ? getConnectedToId().getId() : new String();
		} else if (fieldName.equalsIgnoreCase(propertyTableViewColumnNames[3])) {
			// Columns 3 and 4 need a length above 2. For example, a two-element path gives empty
			// strings here, while column 5 still reads element 1.
			fieldValue = (getConnectionPath() != null && getConnectionPath().length > 2) ? getConnectionPath()[2].getLabel() : new String();
		} else if (fieldName.equalsIgnoreCase(propertyTableViewColumnNames[4])) {
			fieldValue = (getConnectionPath() != null && getConnectionPath().length > 2) ? getConnectionPath()[2].getType() : new String();
		} else if (fieldName.equalsIgnoreCase(propertyTableViewColumnNames[5])) {
			fieldValue = (getConnectionPath() != null && getConnectionPath().length > 1) ? getConnectionPath()[1].getLabel() : new String();
		} else {
			// An unknown column name yields an empty string rather than an error.
			fieldValue = new String();
		}
		return fieldValue;
	}
}
