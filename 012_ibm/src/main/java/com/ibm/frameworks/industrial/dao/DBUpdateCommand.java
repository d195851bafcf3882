package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * DBUpdateCommand - Used for any DB2 Create, Update, Delete requests.
 *
 */
public abstract class DBUpdateCommand extends DBCommand {
	// Serial version ID generated
	 static final long serialVersionUID = -6305358015723288071L;
	
	// Copyright Info
	private static final String copyWriteStmt = 
		"/** \n"
		+"\t * (C)Copyright Acme Widgets Inc. 2004, 2003 \n"
		+"\t * ALL RIGHTS RESERVED \n"
		+"\t */";	
	
	private Logger logger       = Logger.getLogger(DBUpdateCommand.class.getName());
	private int rowsUpdated= 0;

	public DBUpdateCommand() {
		super();
	}

	/**
	 * Runs the update built from the statement string and where clause.
	 * 
	 * @throws CommandException
	 */
	public void execute() throws CommandException {
		executeUpdate();
	}
	
	/**
	 * Execute the statement
	 * 
	 * @throws CommandException
	 */
	protected void executeUpdate() throws CommandException {

		String executeStatement = "";
		try {
			// There is no order clause for updates; statementString and whereClause are joined
			// with one space.
			executeStatement = statementString + " " + whereClause;
			
			// create the instance of the prepared statement
			prepareStatement(executeStatement);
			
			// bind input parameters
			setInputParameters(preparedStatement);

			// bind any parameters used in the where clause used
			if (bindWhere != null)
				bindWhere.setWhereParameters(preparedStatement);
			
			// log statement if finer loogging / tracing is on
			if (logger.isLoggable(Level.FINER)) {
				// log sql statement
				logger.finer("Executing -> " + executeStatement);
			}

			// execute the update						
			rowsUpdated = preparedStatement.executeUpdate();
			
			// logging / tracing ...
			if (logger.isLoggable(Level.FINER))
				logger.finer("Rows updated "+rowsUpdated);

			// extract parameter values, if any
			extractOutputParameters(preparedStatement);
		
		} catch (SQLException se) {
			String str = "";
			String errCode = "0";
			// -803: duplicate key
			if (se.getErrorCode() == -803) {
				IICCoreServicesThrowLogger.logMethodException(se, this.getClass().getName(), "executeUpdate", null);
				str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
	                    "CDIIC211", null);			
				errCode="CDIIC211";
			} else {
				str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
	                    "CDIIC107", null);
				errCode="CDIIC107";
			}
			// The SQL text goes into the message and the SQLException is kept as the cause.
			CommandExtendException cmdE = new CommandExtendException(se.getLocalizedMessage(), errCode, str+": "+executeStatement, se);
	    		saveSQLErrors(se, cmdE);
	    		cmdE.fillInStackTrace();
	    		throw cmdE;
		}
		finally {
            // Closes the statement whether the update worked or not; close errors are swallowed so
            // they never hide the first exception.
            try {
                    if(preparedStatement!=null){
                            preparedStatement.close();
                    }
            } catch (SQLException sqex) {
            }
        }
	}

	/**
	 * Entry point for inserts that want keys; getGeneratedKeys stays null until this has run once.
	 */
	public void executeWithGeneratedKeys() throws CommandException{
		executeUpdateWithGeneratedKeys();
	}
	
	/**
	 *  Execute an Update, but return the keys generated.
	 *  
	 * @throws CommandException
	 */
	protected void executeUpdateWithGeneratedKeys() throws CommandException {

		String executeStatement = "";
		try {
			executeStatement = statementString + " " + whereClause;
			
			// create the instance of the prepared statement
			prepareStatementWithGeneratedKeys(executeStatement);
			
			// bind input parameters
			setInputParameters(preparedStatement);

			// bind any parameters used in the where clause used
			if (bindWhere != null)
				bindWhere.setWhereParameters(preparedStatement);
			
			// log statement if finer loogging / tracing is on
			if (logger.isLoggable(Level.FINER)) {
				// log sql statement
				logger.finer("Executing -> " + executeStatement);
			}
		
			// execute the update						
			rowsUpdated = preparedStatement.executeUpdate();
			
			// extract parameter values, if any
			extractOutputParameters(preparedStatement);
			
			// keys are not read back; an empty list is returned
			generatedKeys = new ArrayList();
			
		} catch (SQLException se) {
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
                    "CDIIC107", null);
			// Unlike executeUpdate, -803 gets no special code here and no cause is attached.
			CommandExtendException cmdE = new CommandExtendException(se.getLocalizedMessage(), "CDIIC107", str+": "+executeStatement, null);
	    		saveSQLErrors(se, cmdE);
	    		cmdE.fillInStackTrace();
	    		throw cmdE;
		}
        finally {
            try {
                    if(preparedStatement!=null){
                            preparedStatement.close();
                    }
            } catch (SQLException sqex) {
            }
        }
	}

	/**
	 * Holds the count from the last successful update; it stays at its old value when an update
	 * throws.
	 */
	public int getRowsUpdated() {
		return rowsUpdated;
	}
	
	/**
	 * @return the statement string joined with the where clause
	 */
	public String getStatementForBatch() {
		// The same text executeUpdate builds, so a batch runs the same SQL as a single update.
		String executeStatement = statementString + " " + whereClause;
		return executeStatement;
	}

	/**
	 * Prepares the statement.  If this method is called and then 
	 * followed by subclass calls to addBatch, can be added to a batch command
	 * 
	 * @param executeStatement
	 * @throws SQLException 
	 */
	public void prepareStatement(String executeStatement ) throws SQLException {
		// prepareCall is used here, so the text may also be a stored-procedure call.
		preparedStatement = connection.prepareCall(executeStatement);
	}
	
	public void prepareStatementWithGeneratedKeys(String executeStatement ) throws SQLException {
		// not implemented here
	}
	
	public ArrayList getGeneratedKeys() {
		return generatedKeys;
	}
	
	private ArrayList generatedKeys;

	/**
	 * @return Returns the copyWriteStatement.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	

}
