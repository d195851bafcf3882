package com.ibm.frameworks.industrial.masa.dao.propertiesmetadata;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

/**
 * Creates the table PROPERTIES_METADATA_{adapterID} of the properties of the classes of the
 * adapter's model.
 */
public class PropertiesMetadataCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * setProperty must run first. These columns must match the ones PropertiesMetadataListCommand
	 * and PropertiesMetadataUpdateCommand name.
	 */
	public void updateStatement() {
		setStatement("CREATE TABLE " + MasaTables.adapterTable("PROPERTIES_METADATA_", adapterID) + " (RESOURCE_ID VARCHAR(254), DESCRIPTION VARCHAR(1024), DATA_TYPE VARCHAR(254)) ");
	}
}
