package com.ibm.frameworks.industrial.masa.dao;

import com.ibm.exception.CommandException;

/**
 * Names of the tables of the MASA data source (schema MASA, see sql/masa.sql). Each adapter
 * has its own tables, named after the adapter ID: MODEL_INSTANCE_26, MODEL_MAPPING_26, ...
 */
public class MasaTables {

	/**
	 * Ends in a dot, so a table name is appended directly after it.
	 */
	public static final String SCHEMA = "MASA.";

	private MasaTables() {
	}

	/**
	 * The table of this adapter, e.g. ("MODEL_MAPPING_", "26") gives MASA.MODEL_MAPPING_26. The
	 * adapter ID must be a number, as it becomes part of the table name.
	 */
	public static String adapterTable(String prefix, String adapterID) {
		// Parsing drops spaces and leading zeros, e.g. " 026" gives MASA.MODEL_MAPPING_26. A
		// non-numeric ID throws NumberFormatException and a null one NullPointerException.
		return SCHEMA + prefix + Long.parseLong(adapterID.trim());
	}

	/**
	 * The table name in the MASA schema; a name other than letters, digits and underscores is
	 * refused.
	 */
	static String qualified(String tableName) throws CommandException {
		// Without a Unicode flag, \w covers only ASCII letters, digits and underscore. The empty
		// string is refused too.
		if (tableName == null || !tableName.matches("\\w+")) {
			throw new CommandException("Not a table name: " + tableName);
		}
		return SCHEMA + tableName;
	}
}
