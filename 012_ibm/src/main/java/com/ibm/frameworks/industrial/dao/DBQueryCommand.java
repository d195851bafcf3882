package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * DBQueryCommand - Used for any DB2 Query requests.
 *
 */

public abstract class DBQueryCommand extends DBCommand
{

	// Serial version ID gen.
	 static final long serialVersionUID = -6305358015723288071L;
	// Copyright Info
		private static final String copyWriteStmt = 
			"/** \n"
			+"\t * (C)Copyright Acme Widgets Inc. 2004, 2003 \n"
			+"\t * ALL RIGHTS RESERVED \n"
			+"\t */";
	private Logger logger       = Logger.getLogger(DBQueryCommand.class.getName());
	// This will be the ResultSet variable used to hold the result object returned
	// from the query
	protected ResultSet resultSet = null;
	
	// usually set by subclass
	private String orderClause = " ";
	
	protected int totalNumberOfRows=0;

	public DBQueryCommand() {
		super();
	}

	public void execute() throws CommandException {
		executeQuery();
	}

	
	/**
	 * Closes the current result set and clears the order clause.
	 */
	public void reset() throws CommandException {
		// The parent is reset first; if closing resultSet then fails, the exception is thrown
		// before resultSet and orderClause are cleared.
		super.reset();
		if (resultSet != null) {
			try {
				resultSet.close();
			} catch (SQLException se) {
				IICCoreServicesThrowLogger.logMethodException(se, this.getClass().getName(), "reset", null);
				String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
	                    "CDIIC206", null);
				CommandExtendException cmdE = new CommandExtendException(se.getLocalizedMessage(), "CDIIC206", str, null);
		        	saveSQLErrors(se, cmdE);
		    			throw cmdE;
				
			}
		}
		resultSet = null;
		orderClause = " ";
	}
	
	/**
	 * Prepares the select statement by concatenating the statement
	 * string, where clause and order clause, then runs it
	 * 
	 * @throws CommandException
	 */
	public void executeQuery() throws CommandException {	
		String executeStatement = "";
		try {
			// Parts are joined with single spaces, so each part needs no leading or trailing
			// blank; orderClause defaults to " " so an unset order still leaves valid SQL.
			executeStatement = statementString+" "+whereClause+" "+orderClause;
			
			// log statement if finer logging / tracing is on
			if (logger.isLoggable(Level.FINER)) {
				// log sql statement
				logger.finer("Executing -> "+executeStatement);
			}
			setPreparedStatementAttributes(executeStatement);
			setInputParameters(preparedStatement);
			if (bindWhere != null)
				bindWhere.setWhereParameters(preparedStatement);

			try {
				// If executeQuery fails here the exception is logged and then passed on
				// to the handler below, so the caller sees an error.
				resultSet = preparedStatement.executeQuery();
			} catch (SQLException e) {
				IICCoreServicesThrowLogger.logMethodException(e, this.getClass().getName(), "executeQuery", null);
				throw e;
			}
			
			// Runs after the query, so it only acts on a result set that already exists.
			setResultSetAttributes();
			// extractResult closes resultSet; preparedStatement stays open for
			// extractOutputParameters and is closed in the finally block below.
			extractResult();
			extractOutputParameters(preparedStatement);
		} catch (SQLException se) {
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
                    "CDIIC205", null);
			// The failing SQL text is appended to the message to show which statement broke.
			CommandExtendException cmdE = new CommandExtendException(se.getLocalizedMessage(), "CDIIC205", str+": "+executeStatement, se);
	    		saveSQLErrors(se, cmdE);
	    		cmdE.fillInStackTrace();
	    		throw cmdE;
		} finally {
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
			} catch (SQLException sqex) {
			}
		}
	}

	/**
	 * sets any attributes on the prepared statement for the execution.  Such as if the prepared statement
	 * should be scrollable and read only etc.  For fetch first rows for example. 
	 * 
	 * @throws CommandException
	 */
	protected void setPreparedStatementAttributes(String executeStatement)
			throws CommandException, SQLException {
		
		preparedStatement = connection.prepareCall(executeStatement);
	}

	/**
	 * default implementation.
	 * @throws CommandException
	 */
	protected void setResultSetAttributes() throws CommandException {
		// do nothing
		// allows the readonly connection's ResultSet to be scrollable,
		// readonly.	Right now we do nothing (default readonly for SELECT'S
	}
	

	
	/**
	 * Reads every row of the result set, then closes the result set.
	 */
	public void extractResult() throws CommandException {

		// log statement if finer loogging / tracing is on
		if (logger.isLoggable(Level.FINER)) {
			// log sql statement
			logger.finer("Extracting result...");
		}
	
		// Called before any row is read, and again on each run, so subclasses set up their target
		// here before extractRow fills it.
		initTarget();
		try {
			int i = 0;
			if (resultSet != null) {
				// Every row is read in one pass; the count is kept in a local so totalNumberOfRows
				// changes only when the whole loop finishes without error.
				while (resultSet.next()) {
					extractRow(resultSet);
					i++;
				}
			}
			// With a null resultSet this records 0 rows, the same as an empty result.
			totalNumberOfRows = i;
		} catch (SQLException sqle) {
			IICCoreServicesThrowLogger.logMethodException(sqle, this.getClass().getName(), "extractResult", null);
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
                    "CDIIC204", null);
			CommandExtendException cmdE = new CommandExtendException(sqle.getLocalizedMessage(), "CDIIC204", str, null);
	    		saveSQLErrors(sqle, cmdE);
	    		throw cmdE;
		} finally {
	        // Runs on success and on failure; close errors are dropped so they never hide an
	        // exception from the loop above.
	        try {
	                if(resultSet != null){
	                        resultSet.close();
	                }
	        } catch (SQLException sqex) {
	        }
		}

		// logging / tracing
		if (logger.isLoggable(Level.FINER))
			logger.finer("Results extracted!");
	}

	public abstract void initTarget() throws CommandException;
	
	public abstract void extractRow(ResultSet rs) throws CommandException, SQLException;
	
	/**
	 * Returns null unless a subclass overrides it.
	 */
	public Collection getResultAsCollection() throws CommandException {
		return null;
	}
	
	/**
	 * Takes effect on the next executeQuery; reset puts it back to " ".
	 */
	protected void setOrderClause(String clause) {
		orderClause = clause;
	}

	/**
	 * @return Returns the copyWriteStatement.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
