package com.ibm.frameworks.industrial.masa.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBDeleteCommand;

/**
 * Deletes every row of one table of the MASA schema, e.g. GLOBAL_SETTINGS.
 */
public class DeleteTableRowsCommand extends DBDeleteCommand {

	static final long serialVersionUID = 1L;

	private String tableName;

	public DeleteTableRowsCommand(String tableName) {
		this.tableName = tableName;
	}

	public void execute() throws CommandException {
		// With no WHERE clause every row goes. A refused name throws before any statement is set.
		setStatement("DELETE FROM " + MasaTables.qualified(tableName));
		executeDelete();
	}
}
