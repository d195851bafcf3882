/*
 * Reads roles from PPB.ConfigRole into a list of ConfigRole objects, each holding a name and id.
 * The constructor sets the base SELECT and a forward-only cursor. One of findByRole,
 * findByRoleName or findAllRoles then adds either a WHERE clause with its binder or an ORDER BY
 * clause. initTarget creates the empty list, extractRow appends one role per result row, and
 * getResultAsCollection hands back that same list.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.role.ConfigRole;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class RoleConfigListCommand extends DBListQueryCommand {

	static final long serialVersionUID = -6305358015723288070L;
	
	
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    /**
     * Stays null until initTarget runs, so getResultAsCollection returns null if no target was
     * created, and extractRow would throw on add.
     */
    private Collection<ConfigRole> roles = null; //target list
    private static String tempQuery = "SELECT name, id FROM PPB.ConfigRole  ";

    /**
     * Class Constructor
     */
    public RoleConfigListCommand() {
        super();
        setStatement(tempQuery);
        setCursorType(ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public Collection getResultAsCollection() throws CommandException {
        return roles;
    }

    public void initTarget() throws CommandException {
        roles = new ArrayList<ConfigRole>();
    }

    /**
     * Columns are read by name, so the order of name and id in the SELECT does not matter; a NULL
     * id comes back from getInt as 0.
     */
    public void extractRow(final ResultSet resultSet) throws CommandException, SQLException {
    	final ConfigRole aRole = new ConfigRole();
        aRole.setName(resultSet.getString("name"));
        aRole.setId(resultSet.getInt("id"));
        roles.add(aRole);
    }
    
    /**
     * This class represents the need to bind parameters
     * 
     */
    private class BindByRole implements BindWhereParameters {

        private int roleid = 0;
     
        /**
        * Set the parameters for the prepared statement
        * @param preparedStatement
        */
        public void setWhereParameters(final CallableStatement preparedStatement) throws SQLException {

            preparedStatement.setInt(1, this.getRoleid());
        }

		public int getRoleid() {
			return roleid;
		}

		public void setRoleid(final int roleid) {
			this.roleid = roleid;
		}

	}
  
    /**
     * This class represents the need to bind parameters
     * 
     */
    private class BindByRoleName implements BindWhereParameters {

        private String name = null;
     
        /**
        * Set the parameters for the prepared statement
        * @param preparedStatement
        */
        public void setWhereParameters(final CallableStatement preparedStatement) throws SQLException {

            preparedStatement.setString(1, this.getName());

        }

		 public String getName() {
			 return name;
		 }

		 public void setName(final String aName) {
			 name = aName;
		 }

	}
    
    /**
     * 
     * Create the find by key
     * @param aRole contains key to find
     */
    public void findByRole(final ConfigRole aRole) {
        setWhereClause(" WHERE id = ? ");
        final BindByRole whereBnd = new BindByRole();
        // The id is copied at this point, so a later change to the role object does not alter the
        // query; a null role throws NullPointerException here.
        whereBnd.setRoleid(aRole.getId());
        setBindWhere(whereBnd);
    }
    
    public void findByRoleName(final String name) {
        setWhereClause(" WHERE name = ? ");
        final BindByRoleName whereBnd = new BindByRoleName();
        whereBnd.setName(name);
        setBindWhere(whereBnd);
    }
    
    public void findAllRoles() {
        // Sets only the ordering, so unless an earlier find call added a WHERE clause, the base
        // SELECT lists every row sorted by id and then name.
        setOrderClause(" Order By id, name ");
    }
    /**
     * 
     * @return java.lang.String copyright 
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
