/*
 * Deletes PPB.PPBServerConfig rows whose version name and version level both match a given
 * ConfigurationElement. setConfigElement stores the element and builds the WHERE clause with its
 * binder, so it must come before execute, which delegates to executeUpdate.
 */
package com.ibm.frameworks.industrial.dao.serverside;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class ServerConfigDeleteCommand extends DBUpdateCommand {

    static final long serialVersionUID = -6305358015723288072L;
    private static final String copyWriteStmt = "/** \n"
            + "\t * (C)Copyright Sample Works 2004, 2003 \n"
            + "\t * ALL RIGHTS RESERVED \n" + "\t */";

    private ConfigurationElement configElement = null;

    // Constructor
    public ServerConfigDeleteCommand() {
        // Assigned to the inherited field directly; the filter is appended separately by
        // setWhereClause.
        statementString = "DELETE FROM PPB.PPBServerConfig ";
    }

    
    /**
     * Keeps its own copies of the version name and level, taken when the clause is built, so later
     * changes to the element do not change what is deleted.
     */
    private class BindByVersion implements DBCommand.BindWhereParameters {

        private String versionName;
        private String versionLevel;

        public void setWhereParameters(CallableStatement preparedStatement)
                throws SQLException {
            preparedStatement.setString(1, versionName);
            preparedStatement.setString(2, versionLevel);
        }
        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
        public void setVersionLevel(String versionLevel) {
            this.versionLevel = versionLevel;
        }
    }

    public void setWhereClause() {
        setWhereClause(" WHERE VersionName = ? AND VersionLevel = ? ");
        BindByVersion whereBind = new BindByVersion();
        whereBind.setVersionName(configElement.getVersionName());
        // The element's version number fills the VersionLevel parameter, the same mapping the
        // create and list commands use for that column.
        whereBind.setVersionLevel(configElement.getVersionNumber());
        setBindWhere(whereBind);
    }

    public void execute() throws CommandException {
        executeUpdate();
    }

    public void setConfigElement(ConfigurationElement configElement) {
        this.configElement = configElement;
        setWhereClause();
    }

    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

}
