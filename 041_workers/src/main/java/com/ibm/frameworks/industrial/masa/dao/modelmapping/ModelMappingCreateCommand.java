package com.ibm.frameworks.industrial.masa.dao.modelmapping;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

/**
 * Creates the table MODEL_MAPPING_{adapterID} of the adapter's model mappings: a connector item
 * (property) and the model instance (resource ID, path) it measures.
 */
public class ModelMappingCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * setProperty must run first. These columns must match the ones ModelMappingListCommand and
	 * ModelMappingUpdateCommand name.
	 */
	public void updateStatement() {
		setStatement("CREATE TABLE " + MasaTables.adapterTable("MODEL_MAPPING_", adapterID) + " (PROPERTY VARCHAR(254), RESOURCE_ID VARCHAR(254), PATH VARCHAR(4000)) ");
	}
}
