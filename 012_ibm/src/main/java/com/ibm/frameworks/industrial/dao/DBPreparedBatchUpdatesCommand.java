package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The batch update command. This works with one or more DBUpdateCommands.
 * Not all drivers support batch updates and if one is needed, the method
 * supportsBatchUpdates() in the DatabaseMetaData class can be used to find out.
 */
public class DBPreparedBatchUpdatesCommand extends DBCommand {

	/**
	 * Collects several update commands into one JDBC batch; run setBatch before execute.
	 */
	private static final String copyWriteStmt =	"/** \n" +
			"\t * (C)Copyright Vendor Corp. 2004, 2003 \n" +
			"\t * ALL RIGHTS RESERVED \n" +
			"\t */";
	static final long serialVersionUID = -6305358015723288092L;

	Logger logger = Logger.getLogger(DBPreparedBatchUpdatesCommand.class
			.getName());

	private int[] allRowsUpdated = null;

	private CallableStatement batchStatement = null;

	public DBPreparedBatchUpdatesCommand() {
	}

	/**
	 * Executes the prepared batch updates.
	 */
	public void execute() throws CommandException {
		executeBatchUpdate();
	}

	protected void executeBatchUpdate() throws CommandException {
		try {
			// Throws a NullPointerException if setBatch has not prepared a statement. The result
			// holds one count per batched entry.
			allRowsUpdated = batchStatement.executeBatch();
		} catch (SQLException se) {
			String str = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "CDIIC200", null);
			CommandExtendException cmdE = new CommandExtendException(se
					.getLocalizedMessage(), "CDIIC200", str, null);
			saveSQLErrors(se, cmdE);
			cmdE.fillInStackTrace();
			throw cmdE;
		}
	}

	/**
	 * Sets the input parameters for this batch of objects. This method calls
	 * setInputParameters of each of the DBUpdateCommands in the array and calls
	 * addBatch for each DBUpdateCommand.
	 * 
	 * @param dbUpdateCommand
	 * @throws CommandException
	 */
	public void setBatch(DBUpdateCommand[] dbUpdateCommand)
			throws CommandException {

		// An empty array is rejected with "Nothing in batch update."; a null array throws
		// NullPointerException here.
		if (dbUpdateCommand.length >= 1) {
			try {
				String stmtForBatch = dbUpdateCommand[0]
						.getStatementForBatch();
				String stmtStr;
				batchStatement = connection.prepareCall(stmtForBatch);
				if (logger.isLoggable(Level.FINER)) {
					logger.finer("Statement for batch -> " + stmtForBatch);
					if (batchStatement == null)
						logger.finer("BATCH is NULL");
				}
				
				
				// for each dbUpdateCommand in the input array
				for (int i = 0; i < dbUpdateCommand.length; i++) {
					stmtStr = dbUpdateCommand[i].getStatementForBatch();
					// if the previous statement and current statement is different, get a new
					// batchStatement object for caching.
					if (i != 0 && !stmtForBatch.equals(stmtStr)) {
						if (logger.isLoggable(Level.FINER)) {
							logger.finer("Statement for batch -> " + stmtStr);
						}
						batchStatement.executeBatch();
						batchStatement.close();
						batchStatement = connection.prepareCall(stmtStr);
						stmtForBatch = stmtStr;
					}

					// Set the parameters for this batch of object.
					dbUpdateCommand[i].setInputParameters(batchStatement);
					// If there is a where clause then need to set those
					// parameters
					if (dbUpdateCommand[i].bindWhere != null) {
						dbUpdateCommand[i].bindWhere
								.setWhereParameters(batchStatement);
					}
					// Add this batch of object for transaction		
					batchStatement.addBatch();
					
				}
				
			} catch (SQLException se) {
				String str = MessageHelper.getFormattedMessage(
						MessageHelper.serverSideFacade, "CDIIC201", null);
				CommandExtendException cmdE = new CommandExtendException(se
						.getLocalizedMessage(), "CDIIC201", str, null);
				saveSQLErrors(se, cmdE);
				cmdE.fillInStackTrace();
				throw cmdE;
			}
		} else {
			throw new CommandException("Nothing in batch update.");
		}
	}

	/**
	 * Clean up. This command can be used over and over again without having to
	 * create a new instance.
	 */
	public void reset() throws CommandException {
		// The superclass reset runs first, so the connection is dropped even if closing the batch
		// statement fails.
		super.reset();
		try {
			if (batchStatement != null) {
				batchStatement.close();
			}
			batchStatement = null;
		} catch (SQLException se) {
			String str = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "CDIIC202", null);
			CommandExtendException cmdE = new CommandExtendException(se
					.getLocalizedMessage(), "CDIIC202", str, null);
			saveSQLErrors(se, cmdE);
			IICCoreServicesThrowLogger.logMethodException(se, this.getClass().getName(), "reset",
					null);
			throw cmdE;
		}

	}

	/**
	 * Commits the whole connection, not just this batch; with no connection set it does nothing.
	 */
	public void commit() throws CommandException {
		if (connection != null) {
			try {
				connection.commit();
			} catch (SQLException se) {
				String str = MessageHelper.getFormattedMessage(
						MessageHelper.serverSideFacade, "CDIIC203", null);
				CommandExtendException cmdE = new CommandExtendException(se
						.getLocalizedMessage(), "CDIIC203", str, null);
				saveSQLErrors(se, cmdE);
				cmdE.fillInStackTrace();
				throw cmdE;
			}
		}
	}

	public int[] getAllRowsUpdated() {
		return allRowsUpdated;
	}

	/**
	 * @return the copyright statement
	 */
	public static String getCopyWriteStmt() {

		return copyWriteStmt;
	}

}
