/*
 * Runs a delete through the inherited connection. The statement text and where clause are joined
 * with a space, prepared as a callable statement, bound first by the input hook and then by the
 * optional where binder, and executed. The affected row count is kept for getRowsDeleted. An SQL
 * failure is rethrown as a CommandExtendException carrying code CDIIC209 and any chained SQL
 * errors, and the statement is closed in every case.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command for deleting a record or collection in the database.  The result of this 
 * command is the number of rows deleted.
 */
public abstract class DBDeleteCommand extends DBCommand {

	private static final String copyWriteStmt =	"/** \n" +
			"\t * (C)Copyright Vendor Corp. 2004, 2003 \n" +
			"\t * ALL RIGHTS RESERVED \n" +
			"\t */";
	static final long serialVersionUID = -6305358015723288071L;

	private int rowsDeleted = 0;

	private Logger logger = Logger.getLogger(DBDeleteCommand.class.getName());
	
	public DBDeleteCommand() {
	}

	/**
	 * Executes the delete statement and captures the number of rows affected.
	 */
	public void execute() throws CommandException {
		executeDelete();
	}

	protected void executeDelete() throws CommandException {
		try {
			// For example, "DELETE FROM T" with the default where clause " " gives "DELETE FROM T"
			// followed by two spaces.
			String executeStatement = statementString + " " + whereClause;
			prepareStatement(executeStatement);
			setInputParameters(preparedStatement);
			if (bindWhere != null) {
				bindWhere.setWhereParameters(preparedStatement);
			}
			if (logger.isLoggable(Level.FINER)) {
				logger.finer("Executing -> " + executeStatement);
			}
			rowsDeleted = preparedStatement.executeUpdate();
			if (logger.isLoggable(Level.FINER)) {
				logger.finer("Rows deleted: " + rowsDeleted);
			}
		} catch (SQLException se) {
			String str = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "CDIIC209", null);
			CommandExtendException cmdE = new CommandExtendException(
					se.getLocalizedMessage(), "CDIIC209", str, null);
			saveSQLErrors(se, cmdE);
			cmdE.fillInStackTrace();
			throw cmdE;
		} finally {
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
			} catch (SQLException se) {
				//Ignore exception thrown while freeing resources.
			}
		}
	}
	
	public int getRowsDeleted() {
		return rowsDeleted;
	}

	public void prepareStatement(String statement) throws SQLException {
		preparedStatement = connection.prepareCall(statement);
	}
	
	/**
	 * @return the copyright statement
	 */
	public static String getCopyWriteStmt() {

		return copyWriteStmt;
	}

}
