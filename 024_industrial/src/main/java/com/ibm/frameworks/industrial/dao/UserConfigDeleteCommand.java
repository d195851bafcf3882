/*
 * Deletes rows of PPB.ConfigUser that match either a user name or a role name. The constructor
 * sets the DELETE text. setByUserName or setByRoleName adds the matching WHERE clause with a
 * binder holding the given string, and execute runs the inherited update. Since each user row
 * pairs a name with one role, deleting by user name removes every row with that name, and deleting
 * by role name removes that role from every user.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;

import java.sql.CallableStatement;
import java.sql.SQLException;

 public class UserConfigDeleteCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288072L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    /**
     * Class Constructor
     */
    public UserConfigDeleteCommand() {
        super();
        statementString = "DELETE FROM PPB.ConfigUser ";
    }

    /**
     * This class represents the need to bind parameters
     * 
     */
    private class BindByParameter implements BindWhereParameters {

        /**
         * Holds either a user name or a role name; the binder is the same whichever column the
         * clause names.
         */
        private String name = null;
     
        /**
        * Set the parameters for the prepared statement
        * @param preparedStatement
        */
        public void setWhereParameters(final CallableStatement preparedStatement) throws SQLException {

            // Fills placeholder 1, the only one in either WHERE clause.
            preparedStatement.setString(1, this.getName());
        }

		public String getName() {
			return name;
		}

		public void setName(final String name) {
			this.name = name;
		}

	}

	public void setNameWhereClause(final String name) {
        setWhereClause(" WHERE name = ? ");
        final BindByParameter whereBind = new BindByParameter();
        whereBind.setName(name);
        setBindWhere(whereBind);
    }

	public void setRoleNameWhereClause(final String name) {
	        setWhereClause(" WHERE roleName = ? ");
	        final BindByParameter whereBind = new BindByParameter();
	        whereBind.setName(name);
	        setBindWhere(whereBind);
	    }

    @Override
	public void execute() throws CommandException {
        executeUpdate();
    }

    /**
     * 
     * @param name
     */
    public void setByUserName(final String name) {
        setNameWhereClause(name);
    }
    
    
    /**
     * 
     * @param roleName
     */
    public void setByRoleName(final String roleName) {
		setRoleNameWhereClause(roleName);
	}

    /**
     * 
     * @return java.lang.String copyright 
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
