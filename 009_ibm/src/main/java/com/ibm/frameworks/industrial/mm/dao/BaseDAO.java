package com.ibm.frameworks.industrial.mm.dao;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.mm.MMConstants;
import com.ibm.frameworks.industrial.mm.exception.MMDAOException;
import com.ibm.locator.ServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Class BaseDAO
 * 
 * This class is the base database access object that contains methods common to all database connections
 */
public class BaseDAO {
	private static final String COPYRIGHT = "(C) Copyright Acme Industries 2007, 2008.";

	// Logger instantiation
	private static Logger logger = Logger.getLogger(BaseDAO.class.getName());

	// Get a handle to the resource bundle holding the message strings
	private ResourceBundle rb = ResourceBundle
			.getBundle(MMConstants.MM_MESSAGE_BUNDLE);

	/**
	 * Method to open a connection to the database
	 * 
	 * @return Connection connection to the DB
	 * @throws MMDAOException
	 */
	public Connection connect() throws MMDAOException {
		ServiceLocator locator = new ServiceLocator();
		DataSource dataSource = null;
		try {
			dataSource = locator.getDataSource(MMConstants.MMDB_JNDI_FILE);
		} catch (TransientException e) {
			// handleException always throws, so the lookup never falls through with a null data
			// source.
			handleException(MMConstants.MM_MESSAGE_CANNOT_OPEN_CONNECTION, e);
		}

		Connection conn = null;
		try {
			conn = dataSource.getConnection();
		} catch (Exception e) {
			handleException(MMConstants.MM_MESSAGE_CANNOT_OPEN_CONNECTION, e);
		}

		// Never null on return, because every failure path throws MMDAOException.
		return conn;

	}

	/**
	 * Method to close the existing connection
	 * 
	 * @param conn
	 *            Connection object to close
	 * @throws MMDAOException
	 */
	public void disconnect(Connection conn) throws MMDAOException {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			handleException(MMConstants.MM_MESSAGE_CANNOT_CLOSE_CONNECTION, e);
		}
	}

	/**
	 * Method to close the existing objects
	 * 
	 * @param conn
	 *            Connection object to close
	 * @param stmt
	 *            Statement object to close
	 * @throws MMDAOException
	 */
	public void disconnect(Connection conn, PreparedStatement stmt)
			throws MMDAOException {
		try {
			// Closed in the reverse order of creation; if one close throws, the later objects are
			// left open.
			if (stmt != null) {
				stmt.close();
			}
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			handleException(MMConstants.MM_MESSAGE_CANNOT_CLOSE_CONNECTION, e);
		}
	}

	/**
	 * Method to close the existing objects
	 * 
	 * @param conn
	 *            Connection object to close
	 * @param stmt
	 *            Statement object to close
	 * @param rs
	 *            ResultSet object to close
	 * @throws MMDAOException
	 */
	public void disconnect(Connection conn, PreparedStatement stmt, ResultSet rs)
			throws MMDAOException {
		try {
			// Close order is result set, statement, then connection, and the first SQLException
			// stops the rest.
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			handleException(MMConstants.MM_MESSAGE_CANNOT_CLOSE_CONNECTION, e);
		}
	}

	/**
	 * Method to wrap and rethrow the exception
	 * 
	 * @param msgKey
	 *            key into the resource bundle for the error message
	 * @param e
	 *            the Exception to wrap and rethrow
	 * @throws MMDAOException
	 */
	public void handleException(String msgKey, Exception e)
			throws MMDAOException {

		// Get the message out of the resource bundle keyed off the message key.
		throw new MMDAOException(rb.getString(msgKey), e);
	}
}
