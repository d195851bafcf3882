/*
 * Sets CONNECTOR_NAME of one row in MASA.ADAPTER_INSTANCE, keyed by adapter ID, from the VO passed
 * to setData.
 */
package com.ibm.frameworks.industrial.masa.dao.adapterinstance;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Associates the connector of the VO with the adapter instance of its adapter ID.
 */
public class AssociateConnectorCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private static String statement = "UPDATE MASA.ADAPTER_INSTANCE SET CONNECTOR_NAME = ? WHERE ADAPTER_ID = ? ";

	private AdapterInstanceVO adapterInstance = null;

	public AssociateConnectorCommand() {
		setStatement(statement);
	}

	/**
	 * Binds the connector name, then the adapter ID, following SET then WHERE; setData must have
	 * run, since both values come from its VO.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		preparedStatement.setString(1, adapterInstance.getConnectorName());
		preparedStatement.setInt(2, adapterInstance.getAdapterID());
	}

	public void setData(AdapterInstanceVO adapterInstance) {
		this.adapterInstance = adapterInstance;
	}
}
