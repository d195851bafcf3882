/*
 * Changes the value of one user parameter row in PPB.UserParms. setProperty stores the property
 * and builds the WHERE clause from its user ID, name and type. setInputParameters then binds the
 * new value as the first placeholder, ahead of the three WHERE values.
 */
package com.ibm.frameworks.industrial.dao.userparms;

import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class UserParmUpdateCommand extends DBUpdateCommand {

	private static final String copyWriteStmt = "/** \n"
			+ "\t * (C)Copyright Example Systems Ltd. " + "2004, 2003" + " \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */";

	static final long serialVersionUID = -6305358015723288071L;

	private static String statement = "UPDATE PPB.UserParms SET ParmValue = ? ";

	/**
	 * Read by both findByUserAndParmName and setInputParameters, so it must be set first; while it
	 * is null, either method throws NullPointerException.
	 */
	private UserProperties aUserProperty = null;

	public UserParmUpdateCommand() {
		super();
		setStatement(statement);
	}

	@Override
	protected void setInputParameters(CallableStatement preparedStatement)
			throws SQLException {

		preparedStatement.setString(1, aUserProperty.getParmValue());

	}

	private class BindByUserParameter implements
			DBCommand.BindWhereParameters {
		private String userID = null;

		private String parmName = null;

		private String parmType = null;

		// Where parameters follow the SET value at index 1
		@Override
		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {

			preparedStatement.setString(2, getUserID());
			preparedStatement.setString(3, getParmName());
			preparedStatement.setString(4, getParmType());
		}

		public String getParmName() {
			return parmName;
		}

		public void setParmName(String parmName) {
			this.parmName = parmName;
		}

		public String getUserID() {
			return userID;
		}

		public void setUserID(String userID) {
			this.userID = userID;
		}

		public String getParmType() {
			return parmType;
		}

		public void setParmType(String parmType) {
			this.parmType = parmType;
		}

	}	

	public void findByUserAndParmName() {
		// Type is matched with = rather than the LIKE prefix used by the delete command. Updating
		// type X therefore leaves continuation rows such as X##1 with their old values.
		setWhereClause(" WHERE UserID = ? AND ParmName = ? AND ParmType = ? ");
		BindByUserParameter whereBind = new BindByUserParameter();
		whereBind.setUserID(aUserProperty.getUserId());
		whereBind.setParmName(aUserProperty.getParmName());
		whereBind.setParmType(aUserProperty.getParmType());
		setBindWhere(whereBind);
	}

	public void setProperty(UserProperties aUserProperty) {
		this.aUserProperty = aUserProperty;
		// Runs after the assignment because it reads the stored property to fill the binder.
		findByUserAndParmName();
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
