package com.ibm.frameworks.industrial.masa.dao.propertiesmetadata;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Inserts rows into the table PROPERTIES_METADATA_{adapterID} of the properties of the classes of
 * the adapter's model: one INSERT with a row of parameters for each VO of the list (the workers
 * pass at most 100 at a time).
 */
public class PropertiesMetadataUpdateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	private List<PropertiesMetadataVO> rows = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * Must run before setInputParameters, which binds the rows kept here. Each VO adds three
	 * placeholders: two VOs give "VALUES (?, ?, ?), (?, ?, ?)", with parameters 1 to 6.
	 */
	public void updateStatement(PropertiesMetadataListVO listVO) {
		rows = listVO.getPropertiesMetadataList();
		StringBuilder statement = new StringBuilder("INSERT INTO ").append(MasaTables.adapterTable("PROPERTIES_METADATA_", adapterID))
				.append(" (RESOURCE_ID, DESCRIPTION, DATA_TYPE) VALUES ");
		for (int i = 0; i < rows.size(); i++) {
			statement.append(i == 0 ? "" : ", ").append("(?, ?, ?)");
		}
		setStatement(statement.toString());
	}

	/**
	 * Binding order must follow the column list. For the second VO, RESOURCE_ID is parameter 4,
	 * DESCRIPTION is 5 and DATA_TYPE is 6.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		int parameter = 1;
		for (PropertiesMetadataVO row : rows) {
			preparedStatement.setString(parameter++, row.getResourceID());
			preparedStatement.setString(parameter++, row.getDescription());
			preparedStatement.setString(parameter++, row.getDataType());
		}
	}
}
