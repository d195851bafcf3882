/*
 * Inserts one row into MASA.TRIMMED_PATH from a TrimmedPathVO. The constructor fixes the INSERT,
 * and setProperty supplies the VO that setInputParameters later reads.
 */
package com.ibm.frameworks.industrial.masa.dao.trimmedpath;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathVO;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Stores a trimmed path XML document under its name.
 */
public class TrimmedPathCreateCommand extends DBUpdateCommand {

	static final long serialVersionUID = 1L;

	private static String statement = "INSERT INTO MASA.TRIMMED_PATH (TRIMMED_PATH_NAME, TRIMMED_PATH_DESCRIPTION, TRIMMED_PATH_XML) VALUES (?, ?, ?) ";

	private TrimmedPathVO trimmedPath = null;

	public TrimmedPathCreateCommand() {
		setStatement(statement);
	}

	/**
	 * Binds the three placeholders in column order: name, description, then XML. setProperty must
	 * have been called first, or trimmedPath is null here.
	 */
	protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
		preparedStatement.setString(1, trimmedPath.getTrimmedPathName());
		preparedStatement.setString(2, trimmedPath.getTrimmedPathDescription());
		preparedStatement.setString(3, trimmedPath.getTrimmedPathXMLDocument());
	}

	public void setProperty(TrimmedPathVO trimmedPath) {
		this.trimmedPath = trimmedPath;
	}
}
