/*
 * Deletes configuration equipment rows matched by one of three filters: name, area id and role id;
 * role id and area id; or role id alone. Each setEquipment variant stores the equipment and
 * installs the where clause and binder on the base command. One must therefore run before execute,
 * and the last one called wins.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.role.ConfigEquipment;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class EquipmentConfigDeleteCommand extends DBUpdateCommand
{
	static final long serialVersionUID = -6305358015723288072L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Systems Inc. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private ConfigEquipment anEquipment = null;
	
	public EquipmentConfigDeleteCommand() {
		super();
		// The DELETE text has no placeholders of its own, so every binder numbers from 1.
		statementString = "DELETE FROM PPB.ConfigEquipment ";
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
	 * Matches a single piece of equipment by name, area id and role id, bound at 1, 2 and 3 in the
	 * order of the clause.
	 */
	private class BindByParameterOne implements BindWhereParameters 
	{
		private String name = null;
		private String area;
		private int role;
		
		public void setWhereParameters(CallableStatement preparedStatement)
			throws SQLException
		{
			preparedStatement.setString(1, getName());
			preparedStatement.setString(2, getArea());
			preparedStatement.setInt(3, getRole());
		}

		public String getName() {
			return name;
		}

		public String getArea() {
			return area;
		}

		public int getRole() {
			return role;
		}

		public void setName(String string) {
			name = string;
		}

		public void setArea(String string) {
			area = string;
		}

		public void setRole(int i) {
			role = i;
		}
	}
	
	/**
	 * Overloads the base setWhereClause with a form that takes no arguments; it reads the stored
	 * equipment, so calling it before any equipment is set throws a NullPointerException.
	 */
	public void setWhereClause() {
		setWhereClause( " WHERE name = ? AND areaid = ? AND roleID = ? ");

		BindByParameterOne whereBind = new BindByParameterOne();
		whereBind.setName(anEquipment.getName());
		whereBind.setArea(anEquipment.getAreaid());
		whereBind.setRole(anEquipment.getRoleID());
		
		setBindWhere(whereBind);
	}
	
	/**
	 * Role id binds first and area id second, so all equipment of one area in one role is removed.
	 */
	public void setWhereClauseOne() {
		setWhereClause( " WHERE roleID = ? AND areaid = ? ");

		BindByParameter whereBind = new BindByParameter();
		whereBind.setRole(anEquipment.getRoleID());
		whereBind.setArea(anEquipment.getAreaid());
		
		setBindWhere(whereBind);
	}
	
	/**
	 * Binds only the role id, removing every equipment row of that role.
	 */
	public void setWhereClauseTwo() {
		setWhereClause( " WHERE roleID = ? ");

		BindByParameterTwo whereBind = new BindByParameterTwo();
		whereBind.setRole(anEquipment.getRoleID());
				
		setBindWhere(whereBind);
	}
	
	public void execute() throws CommandException {
		executeUpdate();
	}
	
	public void setEquipment(ConfigEquipment iEquipment) {
		anEquipment = iEquipment;
		setWhereClause();
	}
	
	public void setEquipmentByArea(ConfigEquipment iEquipment) {
		anEquipment = iEquipment;
		setWhereClauseOne();
	}
	
	public void setEquipmentByRole(ConfigEquipment iEquipment) {
		anEquipment = iEquipment;

		setWhereClauseTwo();
	}
	
	/**
	 * Builds an equipment holding just the role id, so no full object is needed for a delete
	 * across a whole role.
	 */
	public void setEquipmentByRole(int iRoleID) {
		anEquipment = new ConfigEquipment();
		anEquipment.setRoleID(iRoleID);
		
		setWhereClauseTwo();
	}

	/**
	 * @return the copyright notice
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
