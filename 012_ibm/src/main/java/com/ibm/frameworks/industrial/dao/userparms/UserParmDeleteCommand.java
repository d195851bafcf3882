/*
 * Deletes rows from PPB.UserParms chosen by user ID and a parameter type prefix, optionally
 * narrowed to one parameter name. setProperty stores the property and at once builds the
 * three-placeholder WHERE clause with a matching binder. setUserWhereClause instead builds a
 * two-placeholder clause from its own argument. Each binder sets its values at indexes that follow
 * its clause's placeholder order, and execute runs the update.
 */
package com.ibm.frameworks.industrial.dao.userparms;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class UserParmDeleteCommand extends DBUpdateCommand {

	private static final String copyWriteStmt = "/** \n"
			+ "\t * (C)Copyright Example Systems Ltd. " + "2004, 2003" + " \n"
			+ "\t * ALL RIGHTS RESERVED \n" + "\t */";

	static final long serialVersionUID = -6305358015723288072L;

	private UserProperties aUserProperty = null;

	public UserParmDeleteCommand() {
		super();
		statementString = "DELETE FROM PPB.UserParms ";
	}

	public void setWhereClause() {
		setWhereClause(" WHERE UserID = ? AND ParmName = ? AND ParmType like ? ");
		BindByParameter whereBind = new BindByParameter();
		whereBind.setUserId(aUserProperty.getUserId());
		whereBind.setParmName(aUserProperty.getParmName());
		// The trailing % makes LIKE match by prefix: type X binds X%, which removes the row of
		// type X and also rows such as X##1 that the list command merges as continuations; a null
		// type becomes the text null%.
		whereBind.setParmType(aUserProperty.getParmType() + "%");
		setBindWhere(whereBind);
	}

	/**
	 * Reads from the argument rather than the stored property, so it deletes every parameter of
	 * that user whose type starts with the given type, whatever its name.
	 */
	public void setUserWhereClause(UserProperties aUserProperty) {
		setWhereClause(" WHERE UserID = ? AND ParmType like ? ");
		BindByUser whereBind = new BindByUser();
		whereBind.setUserId(aUserProperty.getUserId());
		whereBind.setParmType(aUserProperty.getParmType() + "%");
		setBindWhere(whereBind);
	}

	@Override
	public void execute() throws CommandException {
		executeUpdate();
	}

	public void setProperty(UserProperties aUserProperty) {
		this.aUserProperty = aUserProperty;
		setWhereClause();
	}

	/**
	 * getCopyWriteStmt - Returns the copyright statement.
	 * 
	 * @return String
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	private class BindByParameter implements
			DBCommand.BindWhereParameters {
		private String userId = null;

		private String parmName = null;

		private String parmType = null;

		@Override
		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {

			// Indexes 1 to 3 follow the order UserID, ParmName, ParmType in the WHERE clause.
			preparedStatement.setString(1, getUserId());
			preparedStatement.setString(2, getParmName());
			preparedStatement.setString(3, getParmType());
		}

		public String getParmName() {
			return parmName;
		}

		public void setParmName(String parmName) {
			this.parmName = parmName;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getParmType() {
			return parmType;
		}

		public void setParmType(String parmType) {
			this.parmType = parmType;
		}

	}

	private class BindByUser implements
		DBCommand.BindWhereParameters {
		private String userId = null;

		private String parmType = null;

		@Override
		public void setWhereParameters(CallableStatement preparedStatement)
				throws SQLException {

			preparedStatement.setString(1, getUserId());
			preparedStatement.setString(2, getParmType());
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getParmType() {
			return parmType;
		}

		public void setParmType(String parmType) {
			this.parmType = parmType;
		}

	}

}
