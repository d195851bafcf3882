/*
 * Updates the two view values of one configuration equipment row, found by its name, area id and
 * role id. setEquipment stores the equipment and builds the where clause, so it must run before
 * the statement is bound.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.frameworks.industrial.role.ConfigEquipment;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class EquipmentConfigUpdateCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288071L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Systems Inc. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private static String statement = "UPDATE PPB.ConfigEquipment SET viewConnections = ?, viewMeasurements = ?  ";
	private ConfigEquipment anEquipment = null;
	
	public EquipmentConfigUpdateCommand() {
		super();
		setStatement(statement);
	}

	protected void setInputParameters(CallableStatement preparedStatement)
		throws SQLException
	{
		// The view values are read from the stored equipment at bind time, so changes made after
		// setEquipment are still written.
		preparedStatement.setInt(1, anEquipment.getViewConnections());
		preparedStatement.setInt(2, anEquipment.getViewMeasurements());
	}
	
	private class BindByParameter implements BindWhereParameters 
	{
		private String name = null;
		private String areaid;
		private int roleID;

		public void setWhereParameters(CallableStatement preparedStatement)
			throws SQLException
		{
			// Indexes 3 to 5 follow the two SET placeholders, in the where clause's order of name,
			// area id and role id.
			preparedStatement.setString(3, getName());
			preparedStatement.setString(4, getAreaid());
			preparedStatement.setInt(5, getRoleID());
		}

		public String getName() {
			return name;
		}

		public void setName(String string) {
			name = string;
		}

		public String getAreaid() {
			return areaid;
		}

		public int getRoleID() {
			return roleID;
		}

		public void setAreaid(String string) {
			areaid = string;
		}

		public void setRoleID(int i) {
			roleID = i;
		}
	}

	/**
	 * Copies the key fields at call time; changing the equipment's name or area afterwards does
	 * not move the update to another row.
	 */
	private void setValues() {
		setWhereClause( " WHERE name = ? AND areaid = ? AND roleID = ? ");

		BindByParameter whereBind = new BindByParameter();
		whereBind.setName(anEquipment.getName());
		whereBind.setAreaid(anEquipment.getAreaid());
		whereBind.setRoleID(anEquipment.getRoleID());
		
		setBindWhere(whereBind);
	}

	public void setEquipment(ConfigEquipment iEquipment) {
		anEquipment = iEquipment;

		setValues();
	}

	/**
	 * @return the copyright notice
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
