package com.ibm.frameworks.industrial.masa.dao.modelinstancedetails;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

/**
 * Creates the table MODEL_DETAILS_{adapterID} of every model instance of the adapter's trimmed
 * path, with its type and parent.
 */
public class ModelInstanceDetailsCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * setProperty must run first. These six columns must match the ones
	 * ModelInstanceDetailsListCommand and ModelInstanceDetailsUpdateCommand name.
	 */
	public void updateStatement() {
		setStatement("CREATE TABLE " + MasaTables.adapterTable("MODEL_DETAILS_", adapterID) + " (RESOURCE_ID VARCHAR(254), TYPE_RESOURCE_ID VARCHAR(254), LABEL VARCHAR(254), DESCRIPTION VARCHAR(1024), PATH_NAME VARCHAR(4000), PARENT_RESOURCE_ID VARCHAR(254)) ");
	}
}
