package com.ibm.frameworks.industrial.masa.dao.modelmapping;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Inserts rows into the table MODEL_MAPPING_{adapterID} of the adapter's model mappings: a
 * connector item (property) and the model instance (resource ID, path) it measures: one INSERT
 * with a row of parameters for each VO of the list (the workers pass at most 100 at a time).
 */
public class ModelMappingUpdateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	private List<ModelMappingVO> rows = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * Must run before setInputParameters, which binds the rows kept here. Each VO adds three
	 * placeholders: two VOs give "VALUES (?, ?, ?), (?, ?, ?)", with parameters 1 to 6.
	 */
	public void updateStatement(ModelMappingListVO listVO) {
		rows = listVO.getModelMappingList();
		StringBuilder statement = new StringBuilder("INSERT INTO ").append(MasaTables.adapterTable("MODEL_MAPPING_", adapterID))
				.append(" (PROPERTY, RESOURCE_ID, PATH) VALUES ");
		for (int i = 0; i < rows.size(); i++) {
			statement.append(i == 0 ? "" : ", ").append("(?, ?, ?)");
		}
		setStatement(statement.toString());
	}

	/**
	 * Binding order must follow the column list. For the second VO, PROPERTY is parameter 4,
	 * RESOURCE_ID is 5 and PATH is 6.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		int parameter = 1;
		for (ModelMappingVO row : rows) {
			preparedStatement.setString(parameter++, row.getProperty());
			preparedStatement.setString(parameter++, row.getResourceID());
			preparedStatement.setString(parameter++, row.getPath());
		}
	}
}
