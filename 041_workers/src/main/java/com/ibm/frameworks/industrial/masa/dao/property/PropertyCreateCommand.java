package com.ibm.frameworks.industrial.masa.dao.property;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

/**
 * Creates the table PROPERTIES_{adapterID} of the items (points of interest) the adapter's
 * connector serves.
 */
public class PropertyCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * setProperty must run first. The single column must match the one PropertyListCommand and
	 * PropertyUpdateCommand name.
	 */
	public void updateStatement() {
		setStatement("CREATE TABLE " + MasaTables.adapterTable("PROPERTIES_", adapterID) + " (PROPERTY VARCHAR(254)) ");
	}
}
