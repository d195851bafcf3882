/*
 * Renames one configuration area, picking the row by the id and role id of the area passed to
 * setArea, which also builds the where clause.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.frameworks.industrial.role.ConfigArea;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class AreaConfigUpdateCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288071L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Systems Inc. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private static String statement = "UPDATE PPB.ConfigArea SET name = ?  ";
	private ConfigArea anArea = null;
	
	public AreaConfigUpdateCommand() {
		super();
		setStatement(statement);
	}

	protected void setInputParameters(CallableStatement preparedStatement)
		throws SQLException
	{
		// Needs setArea to have run; otherwise the area is null.
		preparedStatement.setString(1, anArea.getName());
	}
	
	private class BindByParameter implements BindWhereParameters 
	{
		private String id;
		private int roleID;

		public void setWhereParameters(CallableStatement preparedStatement)
			throws SQLException
		{
			// Numbering continues after the single SET placeholder at index 1, so id is 2 and role
			// id is 3, in the order of the where clause.
			preparedStatement.setString(2, getId());
			preparedStatement.setInt(3, getRoleID());
		}

		public int getRoleID() {
			return roleID;
		}

		public void setRoleID(int i) {
			roleID = i;
		}

		public String getId() {
			return id;
		}

		public void setId(String string) {
			id = string;
		}
	}

	/**
	 * Copies the id and role id at call time, so later changes to the same area object do not
	 * reach the where binder, while the name is still read when binding.
	 */
	private void setValues() {
		setWhereClause( " WHERE id = ? AND roleID = ? ");

		BindByParameter whereBind = new BindByParameter();
		whereBind.setId(anArea.getId());
		whereBind.setRoleID(anArea.getRoleID());
		
		setBindWhere(whereBind);
	}

	public void setArea(ConfigArea iArea) {
		anArea = iArea;

		setValues();
	}

	/**
	 * @return the copyright notice
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
