/*
 * Updates SERVICE_ENDPOINT_URL of connector instances matched by name, from the VO passed to
 * setData.
 */
package com.ibm.frameworks.industrial.masa.dao.connectorinstance;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Sets the service endpoint URL of the connector instance with the name of the VO.
 */
public class ConnectorInstanceUpdateURLCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private static String statement = "UPDATE MASA.CONNECTOR_INSTANCE SET SERVICE_ENDPOINT_URL = ? WHERE CONNECTOR_NAME = ? ";

	private ConnectorInstanceVO connectorInstance = null;

	public ConnectorInstanceUpdateURLCommand() {
		setStatement(statement);
	}

	/**
	 * Parameter 1 is the new URL and 2 the name of the where clause; setData must run first, and
	 * every row with that name gets the new URL.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		preparedStatement.setString(1, connectorInstance.getServiceEndpointURL());
		preparedStatement.setString(2, connectorInstance.getConnectorName());
	}

	public void setData(ConnectorInstanceVO connectorInstance) {
		this.connectorInstance = connectorInstance;
	}
}
