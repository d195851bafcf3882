package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Executes a query and produces a collection of results rather than a single
 * result.
 */
public abstract class DBListQueryCommand extends DBQueryCommand {

	private static final String copyWriteStmt =	"/** \n" +
			"\t * (C)Copyright Vendor Corp. 2004, 2003 \n" +
			"\t * ALL RIGHTS RESERVED \n" +
			"\t */";
	static final long serialVersionUID = -6305358015723288071L;

	private Logger logger = Logger
			.getLogger(DBListQueryCommand.class.getName());

	/**
	 * Zero-based count of rows to skip before extraction; it only applies when numberOfItems is
	 * non-zero.
	 */
	protected int start = 0;

	/**
	 * Zero means no paging, and every row goes to the superclass extraction.
	 */
	protected int numberOfItems = 0;

	/**
	 * A scroll-insensitive cursor is the default; subclasses may override it with setCursorType.
	 */
	protected int cursorType = ResultSet.TYPE_SCROLL_INSENSITIVE;

	public DBListQueryCommand() {
	}

	/**
	 * 
	 * @param start
	 *            The index of the object to begin extract from the total
	 *            results.
	 * @param numberOfItems
	 *            The number of items to be extracted.
	 * @exception CommandException
	 */
	public void setCollectionSize(int start, int numberOfItems)
			throws CommandException {
		this.start = start;
		this.numberOfItems = numberOfItems;
	}

	protected int getCursorType() {
		return cursorType;
	}

	protected void setCursorType(int icursorType) {
		this.cursorType = icursorType;
	}

	protected void setPreparedStatementAttributes(String executeStatement)
			throws CommandException, SQLException {
		try {

			preparedStatement = connection.prepareCall(executeStatement,
					getCursorType(), ResultSet.CONCUR_READ_ONLY);
			
			// The fetch size covers the skipped rows plus the page. For example, start 20 with 10
			// items fetches 30 rows.
			if (numberOfItems != 0) {
				if (start > 0)
					preparedStatement.setFetchSize(numberOfItems + start);
				else
					preparedStatement.setFetchSize(numberOfItems);
			}
		} catch (SQLException se) {

			// The failing SQL text is appended to the message to help diagnosis.
			String str = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "CDIIC207", null)
					+ " : " + executeStatement;
			CommandExtendException cmdE = new CommandExtendException(se
					.getLocalizedMessage(), "CDIIC207", str, null);
			saveSQLErrors(se, cmdE);
			cmdE.fillInStackTrace();
			throw cmdE;
		}

	}

	protected void setResultSetAttributes() throws CommandException {

		try {
			if (numberOfItems != 0) {
				// Rows are read forward only, matching the skip-then-read loop in extractResult.
				resultSet.setFetchDirection(ResultSet.FETCH_FORWARD);
				if (start > 0)
					resultSet.setFetchSize(numberOfItems + start);
				else
					resultSet.setFetchSize(numberOfItems);
			}
		} catch (SQLException se) {
			String str = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "CDIIC208", null);
			CommandExtendException cmdE = new CommandExtendException(se
					.getLocalizedMessage(), "CDIIC208", str, null);
			saveSQLErrors(se, cmdE);
			cmdE.fillInStackTrace();
			throw cmdE;
		}
	}

	public void reset() throws CommandException {
		super.reset();
		start = 0;
		numberOfItems = 0;
	}

	/**
	 * Extracts the results from the result set returned from the execution of
	 * this command.
	 */
	public void extractResult() throws CommandException {
		if (logger.isLoggable(Level.FINER)) {
			logger.finer("Extracting result...");
		}
		initTarget();
		try {
			if (numberOfItems != 0) {
				// Skips up to start rows; it stops early if the result set runs out, which then
				// leaves an empty page.
				int i = 0;
				while (i++ < start && resultSet.next()) {
				}

				i = 0;
				// Reads at most numberOfItems rows. For example, start 5 with 3 items extracts
				// rows 6 to 8.
				while (i++ < numberOfItems && resultSet.next()) {
					extractRow(resultSet);
				}
			} else {
				super.extractResult();
			}

		} catch (SQLException sqle) {
			String str = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "CDIIC204", null);
			CommandExtendException cmdE = new CommandExtendException(sqle
					.getLocalizedMessage(), "CDIIC204", str, null);
			saveSQLErrors(sqle, cmdE);
			IICCoreServicesThrowLogger.logMethodException(sqle, this.getClass().getName(),
					"extractResult", null);
			throw cmdE;
		} finally {
			// The result set is always closed, so extraction can run only once per execution; the
			// statement stays open for extractOutputParameters and executeQuery closes it.
			try {
				if (resultSet != null) {
					resultSet.close();
				}

			} catch (SQLException sefinally) {
				//Ignore exception thrown while freeing resources.
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.finer("Results extracted!");
		}
	}

	/**
	 * @return the total number of rows for the query
	 */
	public int getTotalNumberOfRows() {
		return totalNumberOfRows;
	}

	/**
	 * @return the copyright statement
	 */
	public static String getCopyWriteStmt() {

		return copyWriteStmt;
	}

}
