/*
 * Inserts one role into PPB.ConfigRole by name. The constructor hands the INSERT text to the base
 * update command, and setRole stores the role. setInputParameters then reads that role's name into
 * the statement's single placeholder, so setRole has to come before parameters are bound.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.frameworks.industrial.role.ConfigRole;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class RoleConfigCreateCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288074L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    private static String statement = "INSERT INTO PPB.ConfigRole (name) VALUES (?) ";
    private ConfigRole aRole = null;

    /**
     * Class Constructor
     */
    public RoleConfigCreateCommand() {
        super();
        setStatement(statement);
    }

    protected void setInputParameters(final CallableStatement preparedStatement) throws SQLException {
        try {
            // A null role makes getName throw NullPointerException; the catch prints the trace and
            // rethrows it as an SQLException carrying the same message.
            preparedStatement.setString(1, aRole.getName());
        } catch (final Exception e) {
            e.printStackTrace(System.out);
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * 
     * @param iRole to use to create the role
     */
    public void setRole(final ConfigRole iRole) {
        aRole = iRole;
    }

    /**
     * 
     * @return java.lang.String copyright 
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
