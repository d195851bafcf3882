/*
 * Reads configuration area rows into a list of area objects, either every row or only those of one
 * role. findByRole or findAllEquipment hands a where clause, binder and ordering to the base query
 * command. initTarget creates the list, extractRow fills it one row at a time, and
 * getResultAsCollection returns it.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.role.ConfigArea;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class AreaConfigListCommand extends DBListQueryCommand {
	static final long serialVersionUID = -6305358015723288070L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Systems Inc. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    private Collection<ConfigArea> areas = null;
    private static String tempQuery = "SELECT name, id, roleID FROM PPB.ConfigArea  ";

    public AreaConfigListCommand() {
        super();
		setStatement(tempQuery);
		// A forward-only cursor is enough because each row is read once, in order.
		setCursorType(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Get the query results target object.
     * This is called only after executing this command object.
     *
     * @return a Collection object holding reference to ConfigArea objects
     */
    public Collection getResultAsCollection() throws CommandException {
        // Returns null until initTarget has run.
        return areas;
    }

    /*
     * Initialize collections..
     */
    public void initTarget() throws CommandException {
        areas = new ArrayList();
    }

    /*
     * Extract a row from a ResultSet and add the ConfigArea object to the
     * Collection.
     */
    public void extractRow(ResultSet resultSet) throws CommandException, SQLException {
		
		// Columns are read by name, so their order in the SELECT does not matter; this fails if
		// initTarget has not created the list first.
		ConfigArea anArea = new ConfigArea();
		
		anArea.setName(resultSet.getString("name"));
		anArea.setId(resultSet.getString("id"));
		anArea.setRoleID(resultSet.getInt("roleID"));

		areas.add(anArea);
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

	public void findByRole(ConfigArea anArea) {
		setWhereClause( " WHERE roleID = ? ");
		
		BindByRole whereBnd = new BindByRole();
		
		whereBnd.setRoleid(anArea.getRoleID()); 
		
		setBindWhere(whereBnd);
		
		setOrderClause(" Order By id, name ");		
	}

	/**
	 * Sets no where clause of its own, so unless an earlier findByRole left one in place, every
	 * row is returned, sorted by role, then id, then name.
	 */
	public void findAllEquipment() {		
		setOrderClause(" Order By roleID, id, name ");		
	}
	
	/**
	 * @return the copyright notice
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
