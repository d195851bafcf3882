/*
 * Shared base for JDBC commands, holding the connection, statement text, where clause, callable
 * statement and an optional where-parameter binder that subclasses combine when they execute.
 * setConnection marks the command ready only for a non-null connection. reset returns each per-use
 * field to its start state so an instance can be reused. Subclasses override the two empty
 * parameter hooks, and they use saveSQLErrors to turn a chain of SQLExceptions into linked
 * CommandExtendExceptions.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Common abstract base class for the more specific DB commands
 */
public abstract class DBCommand implements DAOCommand {

	private static final String copyWriteStmt =	"/** \n" +
			"\t * (C)Copyright Vendor Corp. 2004, 2003 \n" +
			"\t * ALL RIGHTS RESERVED \n" +
			"\t */";
	static final long serialVersionUID = -6305358015723288071L;

	protected Connection connection = null;

	protected boolean ready = false;

	protected String statementString = null;

	protected CallableStatement preparedStatement = null;

	protected String whereClause = " ";

	protected BindWhereParameters bindWhere = null;

	public void setConnection(Connection connection) {
		this.connection = connection;
		// A null argument leaves the ready flag as it was.
		if (connection != null) {
			ready = true;
		}
	}

	/**
	 * Compares the product name reported by the driver, case-insensitively, with "Oracle". With no
	 * connection, or when reading the metadata fails, it returns false; the failure is logged
	 * first.
	 */
	public boolean isOracleDriver() {
		try {
			if (connection != null) {
				DatabaseMetaData metadata = connection.getMetaData();
				if (metadata.getDatabaseProductName().equalsIgnoreCase(
						"Oracle"))
					return true;
				else
					return false;
			}
		} catch (Exception e) {
			IICCoreServicesThrowLogger.logMethodException(e, this.getClass().getName(),
					"isOracleDriver", new ArrayList());
			return false;
		}
		return false;
	}

	protected void setStatement(String statement) {
		statementString = statement;
	}

	protected void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}

	public void reset() throws CommandException {
		connection = null;
		// Resets to a single space rather than null, because subclasses append the where clause
		// after the statement text.
		whereClause = " ";
		preparedStatement = null;
		bindWhere = null;
		ready = false;
	}

	public boolean isReadyToPerform() throws CommandException {
		return ready;
	}

	protected void setInputParameters(CallableStatement preparedStatement)
			throws SQLException {
		// does nothing by default
	}

	protected void extractOutputParameters(CallableStatement preparedStatement)
			throws SQLException {
		// does nothing by default
	}

	public void setBindWhere(BindWhereParameters bindWhere) {
		this.bindWhere = bindWhere;
	}

	/**
	 * Walks the getNextException chain recursively. For example, se -> A -> B links cmdE to an
	 * exception built from A, which is in turn linked to one built from B. Each link carries code
	 * CDIIC107 and the localized message of its SQLException.
	 */
	protected void saveSQLErrors(SQLException se, CommandExtendException cmdE) {
		// save any linked SQL exceptions as linked CommandExtendExceptions
		SQLException nextSQLException = se.getNextException();
		if (nextSQLException != null) {
			String str = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "CDIIC107", null);
			CommandExtendException nextCommandExtendException = new CommandExtendException(
					nextSQLException.getLocalizedMessage(), "CDIIC107", str,
					null);
			cmdE.setLinkedException(nextCommandExtendException);
			saveSQLErrors(nextSQLException, nextCommandExtendException);
		}
	}

	/**
	 * Callback supplied by callers to bind values for placeholders in the where clause;
	 * DBDeleteCommand invokes it after the input-parameter hook.
	 */
	protected interface BindWhereParameters {
		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException;
	}
	
	

	/**
	 * @return the copyright statement
	 */
	public static String getCopyWriteStmt() {

		return copyWriteStmt;
	}

}
