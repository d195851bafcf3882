/*
 * Inserts one row into MASA.GLOBAL_SETTINGS from the GlobalSettingsVO passed to setProperty.
 */
package com.ibm.frameworks.industrial.masa.dao.globalsettings;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.GlobalSettingsVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Inserts the adapters' global settings (queue, connection factory and JNDI settings).
 */
public class GlobalSettingsCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	/**
	 * Nothing here replaces an existing row; each run adds one.
	 */
	private static String statement = "INSERT INTO MASA.GLOBAL_SETTINGS (QUEUE_NAME, CON_FACTORY, JNDI_INITIAL_CONTEXT_FACTORY, JNDI_PROVIDER_URL, USER_NAME, PASSWORD) VALUES (?, ?, ?, ?, ?, ?) ";

	private GlobalSettingsVO globalSettings = null;

	/**
	 * The statement is fixed here, but setProperty must run before the parameters are bound, as
	 * setInputParameters reads the VO.
	 */
	public GlobalSettingsCreateCommand() {
		setStatement(statement);
	}

	/**
	 * Binds the six values in column-list order, queue name first and password last, as the VO
	 * returns them.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		preparedStatement.setString(1, globalSettings.getQueueName());
		preparedStatement.setString(2, globalSettings.getConFactory());
		preparedStatement.setString(3, globalSettings.getJNDIInitialContextFactory());
		preparedStatement.setString(4, globalSettings.getJNDIProviderUrl());
		preparedStatement.setString(5, globalSettings.getUserName());
		preparedStatement.setString(6, globalSettings.getPassword());
	}

	public void setProperty(GlobalSettingsVO globalSettings) {
		this.globalSettings = globalSettings;
	}
}
