/*
 * Updates the settings and configuration data of the PPB.PPBServerConfig row identified by version
 * name and level. setConfigElement stores the element and at once builds the WHERE clause from it.
 * setInputParameters later binds the six SET values from the same element, and the binder fills
 * the two key values after them.
 */
package com.ibm.frameworks.industrial.dao.serverside;

import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBUpdateCommand;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;

import java.io.ByteArrayInputStream;
import java.sql.CallableStatement;
import java.sql.SQLException;

public class ServerConfigUpdateCommand extends DBUpdateCommand {
    static final long serialVersionUID=-6305358015723288071L;
    private static final String copyWriteStmt =  "/** \n"
            + "\t * (C)Copyright Sample Works 2004, 2003 \n"
            + "\t * ALL RIGHTS RESERVED \n"
            + "\t */";
    
    private static String statement = "UPDATE PPB.PPBServerConfig "
                +"SET OrderApplied = ?, NodeNameStartPt = ?, Suffix = ?, Format = ?, "
                +"ConfigEnabled = ?, ConfigData = ? ";
    
    private ConfigurationElement configElement = null;
    /**
     * Holds the wrapper created by the most recent binding; each call to setInputParameters
     * replaces it.
     */
    private BlobWrapper bw;
    
    // Constructor
    public ServerConfigUpdateCommand(){
        setStatement(statement);
    }
    
    /**
     * Unlike the create command, it catches no exceptions, so a null element or null configuration
     * data propagates as a NullPointerException.
     */
    protected void setInputParameters(CallableStatement preparedStatement) throws SQLException {
        
        preparedStatement.setInt    (1, configElement.getOrderApplied());
        preparedStatement.setString (2, configElement.getStartNodeName());
        preparedStatement.setString (3, configElement.getVersionSuffix());
        preparedStatement.setString (4, configElement.getFormat());
        preparedStatement.setInt    (5, (configElement.isConfigurationEnabled() ? 1 : 0));
        // the CONFIGDATA field is bound as a binary stream taken from a BlobWrapper
        bw = getBlobWrapper();
        preparedStatement.setBinaryStream(6, bw.getInputStream(), bw.getLength());
    }//End of setInputParameters()
    
    // where parameters follow the six SET parameters
    private class BindByVersion implements DBCommand.BindWhereParameters {
        
        private String versionName;
        private String versionLevel;
        
        public void setWhereParameters(CallableStatement preparedStatement) throws SQLException {
                    // If a column is added to or removed from the SET list, these indexes must
                    // shift with it; for example, seven SET values would put them at 8 and 9.
                    preparedStatement.setString(7, versionName);
                    preparedStatement.setString(8, versionLevel);
        }
        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
        public void setVersionLevel(String versionLevel) {
            this.versionLevel = versionLevel;
        }
    }
    
    /**
     * Builds a new stream over the element's current byte array and takes the length from that
     * same array, so the two always agree.
     */
    private BlobWrapper getBlobWrapper(){
        ByteArrayInputStream bais = new ByteArrayInputStream(
                        configElement.getConfigurationData());
        BlobWrapper wrapper = new BlobWrapper();
        wrapper.setInputStream(bais);
        wrapper.setLength(configElement.getConfigurationData().length);
        return wrapper;
    }
    
    /**
     * The version name and number are read now, while the SET values are read at bind time, so
     * changing the element's version after setConfigElement does not change which row is updated.
     */
    public void findByVersion(){
        setWhereClause(" WHERE VersionName = ? AND VersionLevel = ? ");
        BindByVersion whereBind = new BindByVersion();
        whereBind.setVersionName(configElement.getVersionName());
        whereBind.setVersionLevel(configElement.getVersionNumber());
        setBindWhere(whereBind);
    }
    
    public void setConfigElement(ConfigurationElement configElement) {
         this.configElement = configElement;
         findByVersion();
    }
    
    public static String getCopyWriteStmt(){
       return copyWriteStmt; 
    }
    
}
