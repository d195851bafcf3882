/*
 * Builds a CREATE TABLE statement for one adapter's class metadata table.
 */
package com.ibm.frameworks.industrial.masa.dao.classmetadata;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

/**
 * Creates the table CLASS_METADATA_{adapterID} of the classes of the adapter's model instances.
 */
public class ClassMetadataCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * Call this after setProperty, because adapterTable parses the ID as a number: "26" gives
	 * MASA.CLASS_METADATA_26, and a null or non-numeric ID throws.
	 */
	public void updateStatement() {
		setStatement("CREATE TABLE " + MasaTables.adapterTable("CLASS_METADATA_", adapterID) + " (RESOURCE_ID VARCHAR(254), NAME VARCHAR(254), DESCRIPTION VARCHAR(1024)) ");
	}
}
