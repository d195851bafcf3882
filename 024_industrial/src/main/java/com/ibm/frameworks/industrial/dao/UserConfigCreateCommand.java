/*
 * Inserts a user into PPB.ConfigUser as one row per role, pairing the user's name with each role's
 * name. setUser stores the user. execute walks its role list, loading the name and roleName fields
 * before each executeUpdate, and setInputParameters binds those two fields to the INSERT's
 * placeholders.
 */
package com.ibm.frameworks.industrial.dao;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.role.ConfigUser;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class UserConfigCreateCommand extends DBUpdateCommand {
	static final long serialVersionUID = -6305358015723288074L;
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
    private static String statement = "INSERT INTO PPB.ConfigUser (name, roleName) VALUES (?, ?) ";
    private ConfigUser aUser = null;
    /**
     * name and roleName are rewritten on each loop pass, so binding uses the pair from the current
     * pass.
     */
    private String name;
    private String roleName;

    /**
     * Class Constructor
     */
    public UserConfigCreateCommand() {
        super();
        setStatement(statement);
    }

    protected void setInputParameters(final CallableStatement preparedStatement) throws SQLException {
        try {
            preparedStatement.setString(1, name);
            preparedStatement.setString(2, roleName);
        } catch (final Exception e) {
            e.printStackTrace(System.out);
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * Inserts one row per role of the user
     */
    @Override
    public void execute() throws CommandException {
		// For user ann with roles A and B this runs two inserts, (ann, A) then (ann, B); an empty
		// role list inserts nothing.
		for (int i = 0; i < aUser.getRoles().size(); i++) {
			name = aUser.getName();
			roleName = aUser.getRoles().get(i).getName();
			executeUpdate();
			
		}
    }
    
    /**
     *
     * @param iUser to use to create the user
     */
    public void setUser(final ConfigUser iUser) {
        aUser = iUser;
    }

    /**
     * 
     * @return java.lang.String copyright 
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
