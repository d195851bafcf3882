package com.ibm.frameworks.industrial.masa.dao.classproperties;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

/**
 * Creates the table CLASS_PROPERTIES_{adapterID} of which properties each class of the adapter's
 * model has.
 */
public class ClassPropertiesCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	public void updateStatement() {
		// setProperty must come first: a null or non-numeric adapter ID throws. The columns must
		// match the list and update commands.
		setStatement("CREATE TABLE " + MasaTables.adapterTable("CLASS_PROPERTIES_", adapterID) + " (CLASS_RESOURCE_ID VARCHAR(254), PROPERTIES_RESOURCE_ID VARCHAR(254)) ");
	}
}
