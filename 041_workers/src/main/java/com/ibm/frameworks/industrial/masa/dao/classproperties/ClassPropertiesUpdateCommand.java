package com.ibm.frameworks.industrial.masa.dao.classproperties;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Inserts rows into the table CLASS_PROPERTIES_{adapterID} of which properties each class of the
 * adapter's model has: one INSERT with a row of parameters for each VO of the list (the workers
 * pass at most 100 at a time).
 */
public class ClassPropertiesUpdateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	private List<ClassPropertiesVO> rows = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * setProperty must come first. The list must not be empty: with no rows, nothing follows
	 * VALUES.
	 */
	public void updateStatement(ClassPropertiesListVO listVO) {
		rows = listVO.getClassPropertiesList();
		StringBuilder statement = new StringBuilder("INSERT INTO ").append(MasaTables.adapterTable("CLASS_PROPERTIES_", adapterID))
				.append(" (CLASS_RESOURCE_ID, PROPERTIES_RESOURCE_ID) VALUES ");
		for (int i = 0; i < rows.size(); i++) {
			// Two placeholders per row, so 100 rows give 200 parameters.
			statement.append(i == 0 ? "" : ", ").append("(?, ?)");
		}
		setStatement(statement.toString());
	}

	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		int parameter = 1;
		// Rows are taken in the order the placeholders were built, so row i (from 0) fills
		// parameters 2i+1 and 2i+2.
		for (ClassPropertiesVO row : rows) {
			preparedStatement.setString(parameter++, row.getClassResourceID());
			preparedStatement.setString(parameter++, row.getPropertiesResourceID());
		}
	}
}
