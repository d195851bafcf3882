/*
 * Inserts one configuration area row, taking the name, id and role id from the area given to
 * setArea.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.frameworks.industrial.role.ConfigArea;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class AreaConfigCreateCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288074L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Systems Inc. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private static String statement = "INSERT INTO PPB.ConfigArea (name, id, roleID) VALUES (?, ?, ?) ";
	private ConfigArea anArea = null;
	
	public AreaConfigCreateCommand() {
		super();
		setStatement(statement);
	}

	/**
	 * Binds the three VALUES placeholders in column order, so setArea must be called first. Any
	 * failure, a null area included, is printed to standard output and rethrown as an SQLException
	 * that carries only its message.
	 */
	protected void setInputParameters(CallableStatement preparedStatement)
		throws SQLException
	{
		try {
			preparedStatement.setString(1, anArea.getName());
			preparedStatement.setString(2, anArea.getId());
			preparedStatement.setInt(3, anArea.getRoleID());
		}
		catch (Exception e) {
			e.printStackTrace( System.out );
			throw new SQLException(e.getMessage());
		}
	}
	
	public void setArea(ConfigArea iArea) {
		anArea = iArea;
	}
	
	/**
	 * @return the copyright notice
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
