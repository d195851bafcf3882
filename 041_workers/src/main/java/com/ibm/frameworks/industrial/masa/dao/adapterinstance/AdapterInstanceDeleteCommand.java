/*
 * Deletes from MASA.ADAPTER_INSTANCE by adapter ID; setProperty adds the where clause and the
 * object that binds its one parameter.
 */
package com.ibm.frameworks.industrial.masa.dao.adapterinstance;

import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBDeleteCommand;
import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Deletes the adapter instance with the adapter ID of the given VO.
 */
public class AdapterInstanceDeleteCommand extends DBDeleteCommand {

	static final long serialVersionUID = 1L;

	/**
	 * The statement here names only the table; the where clause comes from setProperty.
	 */
	public AdapterInstanceDeleteCommand() {
		setStatement("DELETE FROM MASA.ADAPTER_INSTANCE ");
	}

	/**
	 * Binds the adapter ID to parameter 1, the only placeholder of the where clause.
	 */
	private class BindByAdapterID implements DBCommand.BindWhereParameters {
		private int adapterID;

		public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
			preparedStatement.setInt(1, adapterID);
		}
	}

	public void setProperty(AdapterInstanceVO adapterInstance) {
		setWhereClause(" WHERE ADAPTER_ID = ? ");
		BindByAdapterID whereBind = new BindByAdapterID();
		whereBind.adapterID = adapterInstance.getAdapterID();
		setBindWhere(whereBind);
	}
}
