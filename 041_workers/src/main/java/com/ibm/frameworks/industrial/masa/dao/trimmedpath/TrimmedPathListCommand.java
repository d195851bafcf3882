/*
 * Reads rows of MASA.TRIMMED_PATH into TrimmedPathVOs, each carrying the name, description and XML
 * document. The constructor sets the base SELECT. findAllKeys adds an ordering by name, and
 * findAllKeysByTrimmedPathName adds a WHERE on the name together with a binder for its
 * placeholder. initTarget creates the list that extractRow fills row by row, and
 * getResultAsCollection returns it.
 */
package com.ibm.frameworks.industrial.masa.dao.trimmedpath;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathVO;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads the stored trimmed paths: all of them, or the one of a name.
 */
public class TrimmedPathListCommand extends DBListQueryCommand {

	static final long serialVersionUID = 1L;

	private static String query = "SELECT TRIMMED_PATH_NAME, TRIMMED_PATH_DESCRIPTION, TRIMMED_PATH_XML FROM MASA.TRIMMED_PATH ";

	private ArrayList<TrimmedPathVO> trimmedPaths = null;

	public TrimmedPathListCommand() {
		super();
		setStatement(query);
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}

	public Collection getResultAsCollection() throws CommandException {
		return trimmedPaths;
	}

	public void initTarget() throws CommandException {
		trimmedPaths = new ArrayList<TrimmedPathVO>();
	}

	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		TrimmedPathVO trimmedPath = new TrimmedPathVO();
		trimmedPath.setTrimmedPathName(resultSet.getString("TRIMMED_PATH_NAME"));
		trimmedPath.setTrimmedPathDescription(resultSet.getString("TRIMMED_PATH_DESCRIPTION"));
		trimmedPath.setTrimmedPathXMLDocument(resultSet.getString("TRIMMED_PATH_XML"));
		trimmedPaths.add(trimmedPath);
	}

	/**
	 * Supplies the value for the one placeholder of the WHERE clause set in
	 * findAllKeysByTrimmedPathName, so index 1 is its only parameter.
	 */
	private class BindByName implements DBCommand.BindWhereParameters {
		private String trimmedPathName;

		public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
			preparedStatement.setString(1, trimmedPathName);
		}
	}

	public void findAllKeys() {
		// Sorts the result alphabetically by trimmed path name.
		setOrderClause(" ORDER BY TRIMMED_PATH_NAME ");
	}

	public void findAllKeysByTrimmedPathName(String trimmedPathName) {
		// The clause has exactly one placeholder, which the BindByName below fills with the given
		// name.
		setWhereClause(" WHERE TRIMMED_PATH_NAME = ? ");
		BindByName whereBind = new BindByName();
		whereBind.trimmedPathName = trimmedPathName;
		setBindWhere(whereBind);
	}
}
