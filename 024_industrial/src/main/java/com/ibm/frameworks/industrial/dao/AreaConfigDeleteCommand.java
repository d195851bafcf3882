/*
 * Deletes configuration area rows that match either a role and an area id or just a role. Each
 * setAreaBy method stores the area and then installs a where clause with a matching binder on the
 * base command. One of them must therefore run before execute, and the last one called decides the
 * filter.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.role.ConfigArea;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class AreaConfigDeleteCommand extends DBUpdateCommand
{
	static final long serialVersionUID = -6305358015723288072L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Systems Inc. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private ConfigArea anArea = null;
	
	public AreaConfigDeleteCommand() {
		super();
		// The DELETE text has no placeholders, so the where binders start numbering at 1.
		statementString = "DELETE FROM PPB.ConfigArea ";
	}

	private class BindByParameter implements BindWhereParameters 
	{
		private int role;
		private String area;

		public void setWhereParameters(CallableStatement preparedStatement)
			throws SQLException
		{
			preparedStatement.setInt(1, getRole());
			preparedStatement.setString(2, getArea());
		}

		public String getArea() {
			return area;
		}

		public int getRole() {
			return role;
		}

		public void setArea(String string) {
			area = string;
		}

		public void setRole(int i) {
			role = i;
		}
	}

	private class BindByParameterTwo implements BindWhereParameters 
	{
		private int role;

		public void setWhereParameters(CallableStatement preparedStatement)
			throws SQLException
		{
			preparedStatement.setInt(1, getRole());
		}

		public int getRole() {
			return role;
		}

		public void setRole(int i) {
			role = i;
		}
	}
	
	/**
	 * Needs the area already stored; the role id goes to placeholder 1 and the area id to 2,
	 * matching the order of the clause.
	 */
	public void setWhereClauseOne() {
		setWhereClause( " WHERE roleID = ? AND id = ? ");

		BindByParameter whereBind = new BindByParameter();
		whereBind.setRole(anArea.getRoleID());
		whereBind.setArea(anArea.getId());
		
		setBindWhere(whereBind);
	}
	
	/**
	 * Binds only the role id, so every area row of that role is removed.
	 */
	public void setWhereClauseTwo() {
		setWhereClause( " WHERE roleID = ? ");

		BindByParameterTwo whereBind = new BindByParameterTwo();
		whereBind.setRole(anArea.getRoleID());
				
		setBindWhere(whereBind);
	}
	
	public void execute() throws CommandException {
		executeUpdate();
	}

	public void setAreaByRoleAndId(ConfigArea iArea) {
		anArea = iArea;
		
		setWhereClauseOne();
	}

	public void setAreaByRole(ConfigArea iArea) {
		anArea = iArea;
		
		setWhereClauseTwo();
	}
	
	/**
	 * Builds a fresh area carrying only the role id, for callers that have no area object.
	 */
	public void setAreaByRole(int iRoleID) {
		anArea = new ConfigArea();
		anArea.setRoleID(iRoleID);
		
		setWhereClauseTwo();
	}

	/**
	 * @return the copyright notice
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
