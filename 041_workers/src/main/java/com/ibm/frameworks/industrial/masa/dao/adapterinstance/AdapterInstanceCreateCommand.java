/*
 * Builds the insert of a new row in MASA.ADAPTER_INSTANCE from the AdapterInstanceVO passed to
 * setProperty.
 */
package com.ibm.frameworks.industrial.masa.dao.adapterinstance;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Inserts an adapter instance; the database gives it its adapter ID. The status flags start false.
 */
public class AdapterInstanceCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private static String statement = "INSERT INTO MASA.ADAPTER_INSTANCE (ADAPTER_NAME, ADAPTER_DESCRIPTION, ADAPTER_TYPE, QUEUE_NAME, CONNECTOR_NAME) VALUES (?, ?, ?, ?, ?) ";

	private AdapterInstanceVO adapterInstance = null;

	/**
	 * The statement is fixed here, but setProperty must supply the VO before the statement runs,
	 * since setInputParameters reads every value from it.
	 */
	public AdapterInstanceCreateCommand() {
		setStatement(statement);
	}

	/**
	 * Binds the five placeholders in the order of the column list. The unique ID and trimmed path
	 * are not inserted here; UpdateUniqueIDCommand and AdapterInstanceUpdateCommand write them.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		preparedStatement.setString(1, adapterInstance.getAdapterName());
		preparedStatement.setString(2, adapterInstance.getAdapterDescription());
		preparedStatement.setString(3, adapterInstance.getAdapterType());
		preparedStatement.setString(4, adapterInstance.getQueueName());
		preparedStatement.setString(5, adapterInstance.getConnectorName());
	}

	public void setProperty(AdapterInstanceVO adapterInstance) {
		this.adapterInstance = adapterInstance;
	}
}
