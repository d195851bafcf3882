/*
 * Writes all five status flags of one adapter instance at once from the VO passed to setData. A
 * flag left false in the VO is written as 0 even if it was 1 in the table.
 */
package com.ibm.frameworks.industrial.masa.dao.adapterinstance;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Writes the five status flags of the VO, each as 1 (true) or 0 (false), to the adapter instance
 * of its adapter ID.
 */
public class AdapterStatusUpdateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private static String statement = "UPDATE MASA.ADAPTER_INSTANCE SET IMPORT_FILE_STATUS = ?, IMPORT_MODEL_STATUS = ?, BULK_LOAD_STATUS = ?, AUTO_MAP_STATUS = ?, REINITIALIZE_CACHE_STATUS = ? WHERE ADAPTER_ID = ? ";

	private AdapterInstanceVO adapterInstance = null;

	public AdapterStatusUpdateCommand() {
		setStatement(statement);
	}

	/**
	 * Each boolean becomes a short: true gives 1 and false gives 0, the form
	 * AdapterInstanceListCommand reads back with "> 0". Parameter 6 is the adapter ID of the where
	 * clause.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		preparedStatement.setShort(1, (short) (adapterInstance.getImportFileStatus() ? 1 : 0));
		preparedStatement.setShort(2, (short) (adapterInstance.getImportModelStatus() ? 1 : 0));
		preparedStatement.setShort(3, (short) (adapterInstance.getBulkLoadStatus() ? 1 : 0));
		preparedStatement.setShort(4, (short) (adapterInstance.getAutoMapStatus() ? 1 : 0));
		preparedStatement.setShort(5, (short) (adapterInstance.getReinitializeCacheStatus() ? 1 : 0));
		preparedStatement.setInt(6, adapterInstance.getAdapterID());
	}

	public void setData(AdapterInstanceVO adapterInstance) {
		this.adapterInstance = adapterInstance;
	}
}
