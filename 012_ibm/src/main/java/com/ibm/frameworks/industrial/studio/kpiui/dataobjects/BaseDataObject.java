/*
 * Marker type shared by the KPI form data objects; it declares no methods and holds only a public
 * constant string.
 */
package com.ibm.frameworks.industrial.studio.kpiui.dataobjects;

public interface BaseDataObject {

	public static final String copyright = "Licensed Material - Property of IBM (C) " +
			"Copyright IBM Corporation 2011. All Rights Reserved. US Government Users Restricted " +
			"Rights - Use, duplication or disclosure restricted by GSA ADP " +
			"schedule contract with IBM Corp";

}
