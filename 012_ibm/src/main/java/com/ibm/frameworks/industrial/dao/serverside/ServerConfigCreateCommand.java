/*
 * Inserts one server configuration row into PPB.PPBServerConfig, including its configuration data
 * as a binary column. setConfigElement stores the element and normalizes its start node name.
 * setInputParameters later reads the element's fields and binds all eight placeholders in column
 * order. Any failure during binding is logged and rethrown as an SQLException.
 */
package com.ibm.frameworks.industrial.dao.serverside;

import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.dao.IICCoreServicesThrowLogger;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;

import java.io.ByteArrayInputStream;
import java.sql.CallableStatement;
import java.sql.SQLException;

public class ServerConfigCreateCommand extends DBUpdateCommand {

    static final long serialVersionUID = -6305358015723288074L;
    private static final String copyWriteStmt = "/** \n"
            + "\t * (C)Copyright Sample Works 2004, 2003 \n"
            + "\t * ALL RIGHTS RESERVED \n" + "\t */";
    private static String statement = "INSERT INTO PPB.PPBServerConfig "
            + "(VersionName,VersionLevel,OrderApplied,NodeNameStartPt,Suffix,Format,ConfigEnabled,ConfigData) VALUES "
            + "(?, ?, ?, ?, ?, ?, ?, ?) ";
    private ConfigurationElement configElement = null;

    // Constructor
    public ServerConfigCreateCommand() {
        setStatement(statement);
    }

    protected void setInputParameters(CallableStatement preparedStatement)
            throws SQLException {
        try {
            /* Set up the values for this insert statement */
            preparedStatement.setString (1, configElement.getVersionName());
            preparedStatement.setString (2, configElement.getVersionNumber());
            preparedStatement.setInt    (3, configElement.getOrderApplied());
            preparedStatement.setString (4, configElement.getStartNodeName());
            preparedStatement.setString (5, configElement.getVersionSuffix());
            preparedStatement.setString (6, configElement.getFormat());
            // The flag is stored as 1 or 0; ServerConfigListCommand reads any positive value back
            // as true.
            preparedStatement.setInt    (7, (configElement.isConfigurationEnabled() ? 1 : 0));
            // the CONFIGDATA field is bound as a binary stream taken from a BlobWrapper
            BlobWrapper bw = getBlobWrapper();
            preparedStatement.setBinaryStream(8, bw.getInputStream(), bw.getLength());
        } catch (Exception e) {

            IICCoreServicesThrowLogger.logMethodException(e, getClass()
                    .getName(), "setInputParameters", null);
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * Wraps the element's byte array in a new stream and records that array's length, so the
     * declared length always equals the bytes available. A null array makes the
     * ByteArrayInputStream constructor throw, which setInputParameters logs and rethrows as an
     * SQLException.
     */
    private BlobWrapper getBlobWrapper(){
        ByteArrayInputStream bais = new ByteArrayInputStream(configElement
            .getConfigurationData());
        BlobWrapper wrapper = new BlobWrapper();
        wrapper.setInputStream(bais);
        wrapper.setLength(configElement.getConfigurationData().length);
        return wrapper;
    }

    /**
     * Changes the passed element itself, so the caller's object also ends up with the placeholder;
     * a null argument throws a NullPointerException here.
     */
    public void setConfigElement(ConfigurationElement iconfigElement) {
        this.configElement = iconfigElement;
        
        // a missing or empty start node name is replaced by a blank placeholder
        if(configElement.getStartNodeName()==null || configElement.getStartNodeName().length()<1){
            configElement.setStartNodeName("  ");
        }
    }

    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }

}
