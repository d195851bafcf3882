/*
 * Loads every row of MASA.GLOBAL_SETTINGS into a list of GlobalSettingsVO, one per row, with all
 * six columns copied as strings. The constructor sets the fixed SELECT. initTarget creates the
 * empty list, extractRow appends one VO for the current row, and getResultAsCollection hands the
 * list back. initTarget must therefore run before any extractRow.
 */
package com.ibm.frameworks.industrial.masa.dao.globalsettings;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.GlobalSettingsVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the adapters' global settings.
 */
public class GlobalSettingsListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private static String query = "SELECT QUEUE_NAME, CON_FACTORY, JNDI_INITIAL_CONTEXT_FACTORY, JNDI_PROVIDER_URL, USER_NAME, PASSWORD FROM MASA.GLOBAL_SETTINGS ";

	private ArrayList<GlobalSettingsVO> globalSettings = null;

	public GlobalSettingsListCommand() {
		super();
		setStatement(query);
		// The rows are read once, front to back, so a forward-only cursor is enough.
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	public Collection getResultAsCollection() throws CommandException {
		// Null until initTarget has run.
		return globalSettings;
	}

	public void initTarget() throws CommandException {
		globalSettings = new ArrayList<GlobalSettingsVO>();
	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		GlobalSettingsVO settings = new GlobalSettingsVO();
		settings.setQueueName(resultSet.getString("QUEUE_NAME"));
		settings.setConFactory(resultSet.getString("CON_FACTORY"));
		settings.setJNDIInitialContextFactory(resultSet.getString("JNDI_INITIAL_CONTEXT_FACTORY"));
		settings.setJNDIProviderUrl(resultSet.getString("JNDI_PROVIDER_URL"));
		settings.setUserName(resultSet.getString("USER_NAME"));
		settings.setPassword(resultSet.getString("PASSWORD"));
		globalSettings.add(settings);
	}

	public void findAllKeys() {
	}
}
