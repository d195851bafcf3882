/*
 * Reads rows of MASA.CONNECTOR_INSTANCE into ConnectorInstanceVOs. The constructor sets the base
 * query, and a find method adds a one-parameter where clause and an order by connector ID.
 * initTarget creates the list, extractRow fills one VO for each row, and getResultAsCollection
 * hands the list back.
 */
package com.ibm.frameworks.industrial.masa.dao.connectorinstance;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the connector instances of a connector type, or the one of a name.
 */
public class ConnectorInstanceListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private static String query = "SELECT CONNECTOR_ID, CONNECTOR_NAME, CONNECTOR_DESCRIPTION, CONNECTOR_TYPE, DATASOURCE_TYPE, SERVICE_ENDPOINT_URL, AVAILABLE, TIME_ZONE, TIME_FORMAT "
			+ "FROM MASA.CONNECTOR_INSTANCE ";

	/**
	 * Null until initTarget runs.
	 */
	private ArrayList<ConnectorInstanceVO> connectorInstances = null;

	public ConnectorInstanceListCommand() {
		super();
		setStatement(query);
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	public Collection getResultAsCollection() throws CommandException {
		return connectorInstances;
	}

	public void initTarget() throws CommandException {
		connectorInstances = new ArrayList<ConnectorInstanceVO>();
	}

	/**
	 * AVAILABLE is copied as text, such as the "TRUE" the create command writes, with no
	 * conversion to a boolean.
	 */
	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		ConnectorInstanceVO connectorInstance = new ConnectorInstanceVO();
		connectorInstance.setConnectorID(resultSet.getInt("CONNECTOR_ID"));
		connectorInstance.setConnectorName(resultSet.getString("CONNECTOR_NAME"));
		connectorInstance.setConnectorDescription(resultSet.getString("CONNECTOR_DESCRIPTION"));
		connectorInstance.setConnectorType(resultSet.getString("CONNECTOR_TYPE"));
		connectorInstance.setDatasourceType(resultSet.getString("DATASOURCE_TYPE"));
		connectorInstance.setServiceEndpointURL(resultSet.getString("SERVICE_ENDPOINT_URL"));
		connectorInstance.setAvailable(resultSet.getString("AVAILABLE"));
		connectorInstance.setTimeZone(resultSet.getString("TIME_ZONE"));
		connectorInstance.setTimeFormat(resultSet.getString("TIME_FORMAT"));
		connectorInstances.add(connectorInstance);
	}

	/**
	 * Binds the one value of a find method to parameter 1.
	 */
	private class BindByString implements DBCommand.BindWhereParameters {
		private String value;

		public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
			preparedStatement.setString(1, value);
		}
	}

	/**
	 * The clause, binding and order are set together so the placeholder keeps its value, and
	 * results come back sorted by connector ID, e.g. 2, 5, 9.
	 */
	private void findBy(String whereClause, String value) {
		setWhereClause(whereClause);
		BindByString whereBind = new BindByString();
		whereBind.value = value;
		setBindWhere(whereBind);
		setOrderClause(" ORDER BY CONNECTOR_ID ");
	}

	/**
	 * A lookup by type can give many rows, unlike a lookup by name.
	 */
	public void findAllKeysByConnectorType(String connectorType) {
		findBy(" WHERE CONNECTOR_TYPE = ? ", connectorType);
	}

	/**
	 * Gives no rows if no connector has that name.
	 */
	public void findAllKeysByConnectorName(String connectorName) {
		findBy(" WHERE CONNECTOR_NAME = ? ", connectorName);
	}
}
