/*
 * Writes TRIMMED_PATH_NAME of one row of MASA.ADAPTER_INSTANCE, keyed by adapter ID, from the VO
 * passed to setData.
 */
package com.ibm.frameworks.industrial.masa.dao.adapterinstance;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Sets the trimmed path of the adapter instance with the adapter ID of the VO.
 */
public class AdapterInstanceUpdateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private static String statement = "UPDATE MASA.ADAPTER_INSTANCE SET TRIMMED_PATH_NAME = ? WHERE ADAPTER_ID = ? ";

	private AdapterInstanceVO adapterInstance = null;

	public AdapterInstanceUpdateCommand() {
		setStatement(statement);
	}

	/**
	 * Parameter 1 is the new path and parameter 2 the key of the where clause; setData must come
	 * first, as both values are read from the VO here.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		preparedStatement.setString(1, adapterInstance.getTrimmedPathName());
		preparedStatement.setInt(2, adapterInstance.getAdapterID());
	}

	public void setData(AdapterInstanceVO adapterInstance) {
		this.adapterInstance = adapterInstance;
	}
}
