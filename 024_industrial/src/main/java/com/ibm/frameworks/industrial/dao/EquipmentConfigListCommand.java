/*
 * Reads configuration equipment rows into a list of equipment objects, filtered by role, by role
 * and area, or not at all. A find method hands the where clause, binder and ordering to the base
 * query command. initTarget creates the list, extractRow turns each row into one equipment object
 * with its name, area id, role id and two view values, and getResultAsCollection returns the list.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.role.ConfigEquipment;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class EquipmentConfigListCommand extends DBListQueryCommand {
	static final long serialVersionUID = -6305358015723288070L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Systems Inc. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private Collection<ConfigEquipment> equipment = null;
	private static String tempQuery = "SELECT name, areaid, roleID, viewConnections, viewMeasurements FROM PPB.ConfigEquipment  ";

	public EquipmentConfigListCommand() {
		super();
		setStatement(tempQuery);
		// Rows are read once, in order, so a forward-only cursor is enough.
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Get the query results target object.
	 * This is called only after executing this command object.
	 *
	 * @return a Collection object holding reference to ConfigEquipment objects
	 */
	public Collection getResultAsCollection() throws CommandException {
		// Null until initTarget has run.
		return equipment;
	}

	/*
	 * Initialize collections..
	 */
	public void initTarget() throws CommandException {
		equipment = new ArrayList();
	}

	/*
	 * Extract a row from a ResultSet and add the ConfigEquipment object to the
	 * Collection.
	 */
	public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		// Columns are fetched by name; the list must already exist, so initTarget has to run
		// before the first row.
		ConfigEquipment equip = new ConfigEquipment();

		equip.setName(resultSet.getString("name"));
		equip.setAreaid(resultSet.getString("areaid"));
		equip.setRoleID(resultSet.getInt("roleID"));
		equip.setViewConnections(resultSet.getInt("viewConnections"));
		equip.setViewMeasurements(resultSet.getInt("viewMeasurements"));

		equipment.add(equip);
	}

	private class BindByRoleArea implements BindWhereParameters 
	{
		private int roleid;
		private String areaid;

		public void setWhereParameters(CallableStatement preparedStatement)
			throws SQLException
		{
			preparedStatement.setInt(1, getRoleid());
			preparedStatement.setString(2, getAreaid());		
		}

		public int getRoleid() {
			return roleid;
		}

		public void setRoleid(int i) {
			roleid = i;
		}

		public String getAreaid() {
			return areaid;
		}

		public void setAreaid(String string) {
			areaid = string;
		}
	}

	private class BindByRole implements BindWhereParameters 
	{
		private int roleid;

		public void setWhereParameters(CallableStatement preparedStatement)
			throws SQLException
		{
			preparedStatement.setInt(1, getRoleid());		
		}

		public int getRoleid() {
			return roleid;
		}

		public void setRoleid(int i) {
			roleid = i;
		}
	}

	/**
	 * Within a role, results come grouped by area id and then sorted by name.
	 */
	public void findByRole(ConfigEquipment anEquipment) {
		setWhereClause( " WHERE roleID = ? ");
		
		BindByRole whereBnd = new BindByRole();
		
		whereBnd.setRoleid(anEquipment.getRoleID()); 
		
		setBindWhere(whereBnd);
		
		setOrderClause(" Order By areaid, name ");		
	}

	/**
	 * Role id binds at 1 and area id at 2, matching the clause; with both fixed, only the name is
	 * left to order by.
	 */
	public void findByAreaRole(ConfigEquipment anEquipment) {
		setWhereClause( " WHERE roleID = ? AND areaid = ? ");
		
		BindByRoleArea whereBnd = new BindByRoleArea();
		
		whereBnd.setRoleid(anEquipment.getRoleID()); 
		whereBnd.setAreaid(anEquipment.getAreaid());
		
		setBindWhere(whereBnd);
		
		setOrderClause(" Order By name ");		
	}

	/**
	 * Sets no where clause, so unless an earlier find call left one in place, all rows come back
	 * ordered by role id, area id and name.
	 */
	public void findAllEquipment() {		
		setOrderClause(" Order By roleID, areaid, name ");		
	}
	
	/**
	 * @return the copyright notice
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
