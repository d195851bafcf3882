/*
 * Reads rows of MASA.ADAPTER_INSTANCE into AdapterInstanceVOs. The constructor sets the base query
 * and one of the find methods adds a where or order clause. initTarget creates the result list,
 * extractRow fills one VO for each row, and getResultAsCollection hands the list back.
 */
package com.ibm.frameworks.industrial.masa.dao.adapterinstance;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads adapter instances: all of them, or the one with an adapter ID, name or unique ID (GUID).
 */
public class AdapterInstanceListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private static String query = "SELECT ADAPTER_ID, UNIQUE_ID, ADAPTER_NAME, ADAPTER_DESCRIPTION, ADAPTER_TYPE, QUEUE_NAME, CONNECTOR_NAME, TRIMMED_PATH_NAME, "
			+ "IMPORT_FILE_STATUS, IMPORT_MODEL_STATUS, BULK_LOAD_STATUS, AUTO_MAP_STATUS, REINITIALIZE_CACHE_STATUS FROM MASA.ADAPTER_INSTANCE ";

	/**
	 * Null until initTarget runs; getResultAsCollection returns this list itself.
	 */
	private ArrayList<AdapterInstanceVO> adapterInstances = null;

	public AdapterInstanceListCommand() {
		super();
		setStatement(query);
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	public Collection getResultAsCollection() throws CommandException {
		return adapterInstances;
	}

	public void initTarget() throws CommandException {
		adapterInstances = new ArrayList<AdapterInstanceVO>();
	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		AdapterInstanceVO adapterInstance = new AdapterInstanceVO();
		// Columns are read by name, so their order in the query does not matter here.
		adapterInstance.setAdapterID(resultSet.getInt("ADAPTER_ID"));
		adapterInstance.setUniqueID(resultSet.getString("UNIQUE_ID"));
		adapterInstance.setAdapterName(resultSet.getString("ADAPTER_NAME"));
		adapterInstance.setAdapterDescription(resultSet.getString("ADAPTER_DESCRIPTION"));
		adapterInstance.setAdapterType(resultSet.getString("ADAPTER_TYPE"));
		adapterInstance.setQueueName(resultSet.getString("QUEUE_NAME"));
		adapterInstance.setConnectorName(resultSet.getString("CONNECTOR_NAME"));
		adapterInstance.setTrimmedPathName(resultSet.getString("TRIMMED_PATH_NAME"));
		// the flags are stored as 1 (true) or 0 (false)
		adapterInstance.setImportFileStatus(resultSet.getShort("IMPORT_FILE_STATUS") > 0);
		// getShort gives 0 for SQL NULL, so a NULL flag reads as false, and any value above 0, not
		// only 1, reads as true.
		adapterInstance.setImportModelStatus(resultSet.getShort("IMPORT_MODEL_STATUS") > 0);
		adapterInstance.setBulkLoadStatus(resultSet.getShort("BULK_LOAD_STATUS") > 0);
		adapterInstance.setAutoMapStatus(resultSet.getShort("AUTO_MAP_STATUS") > 0);
		adapterInstance.setReinitializeCacheStatus(resultSet.getShort("REINITIALIZE_CACHE_STATUS") > 0);
		adapterInstances.add(adapterInstance);
	}

	/**
	 * Binds the one string of a find method to parameter 1; each where clause used here has
	 * exactly one placeholder.
	 */
	private class BindByString implements DBCommand.BindWhereParameters {
		private String value;

		public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
			preparedStatement.setString(1, value);
		}
	}

	/**
	 * Sets the clause and its binding together so the placeholder and its value stay matched;
	 * unlike findAllKeys it sets no order clause.
	 */
	private void findBy(String whereClause, String value) {
		setWhereClause(whereClause);
		BindByString whereBind = new BindByString();
		whereBind.value = value;
		setBindWhere(whereBind);
	}

	/**
	 * Adds only an order and no where clause, so every adapter instance comes back sorted by
	 * adapter ID, e.g. 3, 7, 26.
	 */
	public void findAllKeys() {
		setOrderClause(" ORDER BY ADAPTER_ID ");
	}

	/**
	 * The adapter ID is given as text, e.g. "26".
	 */
	public void findAllKeysByAdapterID(String adapterID) {
		findBy(" WHERE ADAPTER_ID = ? ", adapterID);
	}

	public void findAllKeysByAdapterName(String adapterName) {
		findBy(" WHERE ADAPTER_NAME = ? ", adapterName);
	}

	public void findAllKeysByGUID(String guid) {
		findBy(" WHERE UNIQUE_ID = ? ", guid);
	}
}
