package com.ibm.frameworks.industrial.masa.dao.modelinstance;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.masa.dao.MasaTables;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Inserts rows into the table MODEL_INSTANCE_{adapterID} of the adapter's model instances of the
 * trimmed path that hold measurements (leaves): one INSERT with a row of parameters for each VO of
 * the list (the workers pass at most 100 at a time).
 */
public class ModelInstanceUpdateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private String adapterID = null;

	private List<TrimmedModelInstanceVO> rows = null;

	public void setProperty(String adapterID) {
		this.adapterID = adapterID;
	}

	/**
	 * Must run before setInputParameters, which binds the rows kept here. Each VO adds three
	 * placeholders: two VOs give "VALUES (?, ?, ?), (?, ?, ?)", with parameters 1 to 6.
	 */
	public void updateStatement(TrimmedModelInstanceListVO listVO) {
		rows = listVO.getTrimmedModelInstanceList();
		StringBuilder statement = new StringBuilder("INSERT INTO ").append(MasaTables.adapterTable("MODEL_INSTANCE_", adapterID))
				.append(" (RESOURCE_ID, NAME, PATH) VALUES ");
		for (int i = 0; i < rows.size(); i++) {
			statement.append(i == 0 ? "" : ", ").append("(?, ?, ?)");
		}
		setStatement(statement.toString());
	}

	/**
	 * Binding order must follow the column list. For the second VO, RESOURCE_ID is parameter 4,
	 * NAME is 5 and PATH is 6.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		int parameter = 1;
		for (TrimmedModelInstanceVO row : rows) {
			preparedStatement.setString(parameter++, row.getResourceID());
			preparedStatement.setString(parameter++, row.getName());
			preparedStatement.setString(parameter++, row.getPath());
		}
	}
}
