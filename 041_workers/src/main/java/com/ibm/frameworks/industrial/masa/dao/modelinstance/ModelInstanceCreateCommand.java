package com.ibm.frameworks.industrial.masa.dao.modelinstance;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

/**
 * Creates the table MODEL_INSTANCE_{adapterID} of the adapter's model instances of the trimmed
 * path that hold measurements (leaves).
 */
public class ModelInstanceCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * setProperty must run first. These columns must match the ones ModelInstanceListCommand and
	 * ModelInstanceUpdateCommand name.
	 */
	public void updateStatement() {
		setStatement("CREATE TABLE " + MasaTables.adapterTable("MODEL_INSTANCE_", adapterID) + " (RESOURCE_ID VARCHAR(254), NAME VARCHAR(254), PATH VARCHAR(4000)) ");
	}
}
