/*
 * Writes UNIQUE_ID of one row of MASA.ADAPTER_INSTANCE, keyed by adapter ID, from the VO passed to
 * setData.
 */
package com.ibm.frameworks.industrial.masa.dao.adapterinstance;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Sets the unique ID (GUID) of the adapter instance with the adapter ID of the VO.
 */
public class UpdateUniqueIDCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private static String statement = "UPDATE MASA.ADAPTER_INSTANCE SET UNIQUE_ID = ? WHERE ADAPTER_ID = ? ";

	private AdapterInstanceVO adapterInstance = null;

	public UpdateUniqueIDCommand() {
		setStatement(statement);
	}

	/**
	 * The unique ID goes to parameter 1 and the adapter ID to parameter 2, following SET then
	 * WHERE; setData must run first.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		preparedStatement.setString(1, adapterInstance.getUniqueID());
		preparedStatement.setInt(2, adapterInstance.getAdapterID());
	}

	public void setData(AdapterInstanceVO adapterInstance) {
		this.adapterInstance = adapterInstance;
	}
}
