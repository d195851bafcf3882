package com.ibm.frameworks.industrial.masa.dao.property;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.PropertyListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertyVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Inserts rows into the table PROPERTIES_{adapterID} of the items (points of interest) the
 * adapter's connector serves: one INSERT with a row of parameters for each VO of the list (the
 * workers pass at most 100 at a time).
 */
public class PropertyUpdateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	private List<PropertyVO> rows = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * Must run before setInputParameters, which binds the rows kept here. Each VO adds one
	 * placeholder: three VOs give "VALUES (?), (?), (?)".
	 */
	public void updateStatement(PropertyListVO listVO) {
		rows = listVO.getPropertyList();
		StringBuilder statement = new StringBuilder("INSERT INTO ").append(MasaTables.adapterTable("PROPERTIES_", adapterID))
				.append(" (PROPERTY) VALUES ");
		for (int i = 0; i < rows.size(); i++) {
			statement.append(i == 0 ? "" : ", ").append("(?)");
		}
		setStatement(statement.toString());
	}

	/**
	 * The parameter number equals the VO's position in the list, starting at 1.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		int parameter = 1;
		for (PropertyVO row : rows) {
			preparedStatement.setString(parameter++, row.getProperty());
		}
	}
}
