package com.ibm.frameworks.industrial.masa.dao.classmetadata;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Inserts rows into the table CLASS_METADATA_{adapterID} of the classes of the adapter's model
 * instances: one INSERT with a row of parameters for each VO of the list (the workers pass at most
 * 100 at a time).
 */
public class ClassMetadataUpdateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	private List<ClassMetadataVO> rows = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * setProperty must come first. The list must not be empty: with no rows, nothing follows
	 * VALUES.
	 */
	public void updateStatement(ClassMetadataListVO listVO) {
		rows = listVO.getClassMetadataList();
		StringBuilder statement = new StringBuilder("INSERT INTO ").append(MasaTables.adapterTable("CLASS_METADATA_", adapterID))
				.append(" (RESOURCE_ID, NAME, DESCRIPTION) VALUES ");
		// Three placeholders per row, so 100 rows give 300 parameters.
		for (int i = 0; i < rows.size(); i++) {
			statement.append(i == 0 ? "" : ", ").append("(?, ?, ?)");
		}
		setStatement(statement.toString());
	}

	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		int parameter = 1;
		// Rows are taken in the order the placeholders were built, so row i (from 0) fills
		// parameters 3i+1 to 3i+3.
		for (ClassMetadataVO row : rows) {
			preparedStatement.setString(parameter++, row.getResourceID());
			preparedStatement.setString(parameter++, row.getName());
			preparedStatement.setString(parameter++, row.getDescription());
		}
	}
}
