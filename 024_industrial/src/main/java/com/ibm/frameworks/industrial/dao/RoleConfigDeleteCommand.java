/*
 * Deletes one row of PPB.ConfigRole chosen by id. setByRole stores the role and at once builds the
 * WHERE id = ? clause plus an inner binder holding a copy of the role's id; execute then runs the
 * inherited update. Because the id is copied when setByRole runs, changing the role's id
 * afterwards does not change which row is targeted.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.role.ConfigRole;

import java.sql.CallableStatement;
import java.sql.SQLException;

 public class RoleConfigDeleteCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288072L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    private ConfigRole aRole = null;

    /**
     * Class Constructor
     */
    public RoleConfigDeleteCommand() {
        super();
        // The statement text is assigned straight to the inherited field; the WHERE part is
        // supplied separately through setWhereClause.
        statementString = "DELETE FROM PPB.ConfigRole ";
    }

    /**
     * This class represents the need to bind parameters
     * 
     */
    private class BindByParameter implements BindWhereParameters {

        private int role = 0;
     
        /**
        * Set the parameters for the prepared statement
        * @param preparedStatement
        */
        public void setWhereParameters(final CallableStatement preparedStatement) throws SQLException {

            // The id goes to parameter 1, the only placeholder in the DELETE once its WHERE clause
            // is attached.
            preparedStatement.setInt(1, this.getRole());
        }

		public int getRole() {
			return role;
		}

		public void setRole(final int role) {
			this.role = role;
		}

	}

	public void setWhereClause() {
        setWhereClause(" WHERE id = ? ");
        final BindByParameter whereBind = new BindByParameter();
        whereBind.setRole(aRole.getId());
        setBindWhere(whereBind);
    }

    @Override
	public void execute() throws CommandException {
        executeUpdate();
    }

    /**
     * 
     * @param iRole
     */
    public void setByRole(final ConfigRole iRole) {
        aRole = iRole;
        setWhereClause();
    }

    /**
     * 
     * @return java.lang.String copyright 
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
