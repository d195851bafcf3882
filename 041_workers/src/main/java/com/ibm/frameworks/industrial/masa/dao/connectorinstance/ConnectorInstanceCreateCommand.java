/*
 * Inserts one row into MASA.CONNECTOR_INSTANCE from the ConnectorInstanceVO passed to setProperty.
 */
package com.ibm.frameworks.industrial.masa.dao.connectorinstance;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Inserts a connector instance; a new connector is available ("TRUE") to an adapter.
 */
public class ConnectorInstanceCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	/**
	 * AVAILABLE is a literal in the SQL, not a placeholder, so only seven values are bound and the
	 * VO's own available value is not used; CONNECTOR_ID is not in the column list.
	 */
	private static String statement = "INSERT INTO MASA.CONNECTOR_INSTANCE (CONNECTOR_NAME, CONNECTOR_DESCRIPTION, CONNECTOR_TYPE, SERVICE_ENDPOINT_URL, DATASOURCE_TYPE, TIME_ZONE, TIME_FORMAT, AVAILABLE) "
			+ "VALUES (?, ?, ?, ?, ?, ?, ?, 'TRUE') ";

	private ConnectorInstanceVO connectorInstance = null;

	public ConnectorInstanceCreateCommand() {
		setStatement(statement);
	}

	/**
	 * Parameter 4 is the endpoint URL and 5 the data source type, following this insert's column
	 * list rather than the order in which ConnectorInstanceListCommand selects them.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		preparedStatement.setString(1, connectorInstance.getConnectorName());
		preparedStatement.setString(2, connectorInstance.getConnectorDescription());
		preparedStatement.setString(3, connectorInstance.getConnectorType());
		preparedStatement.setString(4, connectorInstance.getServiceEndpointURL());
		preparedStatement.setString(5, connectorInstance.getDatasourceType());
		preparedStatement.setString(6, connectorInstance.getTimeZone());
		preparedStatement.setString(7, connectorInstance.getTimeFormat());
	}

	public void setProperty(ConnectorInstanceVO connectorInstance) {
		this.connectorInstance = connectorInstance;
	}
}
