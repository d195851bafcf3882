/*
 * Inserts one configuration equipment row from the equipment given to setEquipment, including its
 * view connection and view measurement values.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.frameworks.industrial.role.ConfigEquipment;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class EquipmentConfigCreateCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288074L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Systems Inc. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private static String statement = "INSERT INTO PPB.ConfigEquipment (name, areaid, roleID, viewConnections, viewMeasurements) VALUES (?, ?, ?, ?, ?) ";
	private ConfigEquipment anEquipment = null;
	
	public EquipmentConfigCreateCommand() {
		super();
		setStatement(statement);
	}

	/**
	 * Binds the five VALUES placeholders in column order: name, area id, role id, then the two
	 * view values. Any failure, including a null equipment when setEquipment was not called, is
	 * printed to standard output and rethrown as an SQLException with only the original message,
	 * so the stack trace reaches only the console.
	 */
	protected void setInputParameters(CallableStatement preparedStatement)
		throws SQLException
	{
		try {
			preparedStatement.setString(1, anEquipment.getName());
			preparedStatement.setString(2, anEquipment.getAreaid());
			preparedStatement.setInt(3, anEquipment.getRoleID());
			preparedStatement.setInt(4, anEquipment.getViewConnections());
			preparedStatement.setInt(5, anEquipment.getViewMeasurements());
		}
		catch (Exception e) {
			e.printStackTrace( System.out );
			throw new SQLException(e.getMessage());
		}
	}
	
	public void setEquipment(ConfigEquipment iEquipment) {
		anEquipment = iEquipment;
	}
	
	/**
	 * @return the copyright notice
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
