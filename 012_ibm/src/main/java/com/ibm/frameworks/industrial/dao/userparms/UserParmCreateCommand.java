/*
 * Builds an INSERT that adds one row of user ID, parameter name, value and type to PPB.UserParms.
 * The caller passes a UserProperties to setProperty, and setInputParameters binds its four fields
 * to the placeholders in column order.
 */
package com.ibm.frameworks.industrial.dao.userparms;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.dao.IICCoreServicesThrowLogger;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class UserParmCreateCommand extends DBUpdateCommand {

	private static final String copyWriteStmt = "/** \n"
			+ "\t * (C)Copyright Example Systems Ltd. " + "2004, 2003" + " \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */";

	static final long serialVersionUID = -6305358015723288074L;

	private static String statement = "INSERT INTO PPB.UserParms (UserID,ParmName,ParmValue,ParmType) "
			+ "VALUES (?, ?, ?, ?) ";

	/**
	 * Must be set through setProperty before the command runs; while it is null, the getters in
	 * setInputParameters throw NullPointerException.
	 */
	private UserProperties aUserProperty = null;

	public UserParmCreateCommand() {
		super();
		setStatement(statement);
	}

	@Override
	protected void setInputParameters(CallableStatement preparedStatement)
			throws SQLException {
		try {
			preparedStatement.setString(1, aUserProperty.getUserId());
			preparedStatement.setString(2, aUserProperty.getParmName());
			preparedStatement.setString(3, aUserProperty.getParmValue());
			preparedStatement.setString(4, aUserProperty.getParmType());
		}

		catch (Exception e) {
			// Any failure while binding, a null property included, is logged with this class and
			// method name and rethrown as an SQLException with the original message.
			IICCoreServicesThrowLogger.logMethodException(e, this.getClass()
					.getName(), "setInputParameters", null);
			throw new SQLException(e.getMessage());
		}
	}

	public void setProperty(UserProperties aUserProperty) {
		this.aUserProperty = aUserProperty;
	}

	/**
	 * getCopyWriteStmt - Returns the copyright statement.
	 * 
	 * @return String
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
