package com.ibm.frameworks.industrial.masa.dao.modelinstancedetails;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Inserts rows into the table MODEL_DETAILS_{adapterID} of every model instance of the adapter's
 * trimmed path, with its type and parent: one INSERT with a row of parameters for each VO of the
 * list (the workers pass at most 100 at a time).
 */
public class ModelInstanceDetailsUpdateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	private List<ModelInstanceVO> rows = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * Must run before setInputParameters, which binds the rows kept here. Each VO adds six
	 * placeholders, so three VOs give 18 parameters.
	 */
	public void updateStatement(ModelInstanceListVO listVO) {
		rows = listVO.getModelInstanceVO();
		StringBuilder statement = new StringBuilder("INSERT INTO ").append(MasaTables.adapterTable("MODEL_DETAILS_", adapterID))
				.append(" (RESOURCE_ID, TYPE_RESOURCE_ID, LABEL, DESCRIPTION, PATH_NAME, PARENT_RESOURCE_ID) VALUES ");
		for (int i = 0; i < rows.size(); i++) {
			statement.append(i == 0 ? "" : ", ").append("(?, ?, ?, ?, ?, ?)");
		}
		setStatement(statement.toString());
	}

	/**
	 * Binding order must follow the column list. VO n starts at parameter 6(n-1)+1, so the third
	 * VO's RESOURCE_ID is 13 and its PARENT_RESOURCE_ID is 18.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		int parameter = 1;
		for (ModelInstanceVO row : rows) {
			preparedStatement.setString(parameter++, row.getResourceID());
			preparedStatement.setString(parameter++, row.getTypeResourceID());
			preparedStatement.setString(parameter++, row.getLabel());
			preparedStatement.setString(parameter++, row.getDescription());
			preparedStatement.setString(parameter++, row.getPathName());
			preparedStatement.setString(parameter++, row.getParentResourceID());
		}
	}
}
