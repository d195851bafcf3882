package com.ibm.frameworks.industrial.masa.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;

/**
 * Drops one table of the MASA schema, e.g. an adapter's MODEL_INSTANCE_26. A missing table ends
 * in a CommandException, which the workers ignore when they clear tables before recreating them.
 */
public class DeleteTableCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String tableName;

	public DeleteTableCommand(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * A table name cannot be a statement parameter, so only plain names (letters, digits and
	 * underscores) are taken into the statement.
	 */
	public void execute() throws CommandException {
		// A refused name throws here, before any statement is set or run.
		setStatement("DROP TABLE " + MasaTables.qualified(tableName));
		executeUpdate();
	}
}
