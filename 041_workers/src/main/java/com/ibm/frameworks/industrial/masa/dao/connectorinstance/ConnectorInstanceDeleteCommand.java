/*
 * Deletes from MASA.CONNECTOR_INSTANCE by connector name; setProperty adds the where clause and
 * the object that binds its one parameter.
 */
package com.ibm.frameworks.industrial.masa.dao.connectorinstance;

import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBDeleteCommand;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Deletes the connector instance with the name of the given VO.
 */
public class ConnectorInstanceDeleteCommand extends DBDeleteCommand {

	static final long serialVersionUID = 1L;

	public ConnectorInstanceDeleteCommand() {
		setStatement("DELETE FROM MASA.CONNECTOR_INSTANCE ");
	}

	/**
	 * Binds the name to parameter 1, the only placeholder of the where clause.
	 */
	private class BindByName implements DBCommand.BindWhereParameters {
		private String connectorName;

		public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
			preparedStatement.setString(1, connectorName);
		}
	}

	/**
	 * Rows are matched by name, not by CONNECTOR_ID, so every row with that name is deleted.
	 */
	public void setProperty(ConnectorInstanceVO connectorInstance) {
		setWhereClause(" WHERE CONNECTOR_NAME = ? ");
		BindByName whereBind = new BindByName();
		whereBind.connectorName = connectorInstance.getConnectorName();
		setBindWhere(whereBind);
	}
}
