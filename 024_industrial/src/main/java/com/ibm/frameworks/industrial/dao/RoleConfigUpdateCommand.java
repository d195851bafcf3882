package com.ibm.frameworks.industrial.dao;

import com.ibm.frameworks.industrial.role.ConfigRole;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class RoleConfigUpdateCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288071L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    /**
     * Without setRole the statement lacks a WHERE clause and renames every row.
     */
    private static String statement = "UPDATE PPB.ConfigRole SET name = ?  ";
    private ConfigRole aRole = null;

    /**
     * Class Constructor
     */
    public RoleConfigUpdateCommand() {
        super();
        setStatement(statement);
    }

    /**
     * Name is parameter 1 because the SET placeholder precedes the WHERE placeholder in the final
     * statement.
     */
    protected void setInputParameters(final CallableStatement preparedStatement) throws SQLException {
        preparedStatement.setString(1, aRole.getName());
    }
    
    /**
     * This class represents the need to bind parameters
     * 
     */
    private class BindByParameter implements BindWhereParameters {

        private int id = 0;
     
        /**
        * Set the parameters for the prepared statement; the id follows the name parameter
        * @param preparedStatement
        */
        public void setWhereParameters(final CallableStatement preparedStatement) throws SQLException {

            // Index 2 because "SET name = ?" takes index 1; reordering the SQL requires changing
            // both indexes.
            preparedStatement.setInt(2, this.getId());

        }

		public int getId() {
			return id;
		}

		public void setId(final int id) {
			this.id = id;
		}

	}

    /**
     * Set the where clause for the role to be updated
     */
    private void setValues() {
        setWhereClause(" WHERE id = ? ");
        final BindByParameter whereBind = new BindByParameter();
        whereBind.setId(aRole.getId());
        setBindWhere(whereBind);
    }

    /**
     * 
     * @param iRole to be updated
     */
    public void setRole(final ConfigRole iRole) {
        // The where clause is built from the id at this moment, so renaming a role keeps its id as
        // the key.
        aRole = iRole;
        setValues();
    }
    
    /**
     * 
     * @return java.lang.String copyright 
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
