/*
 * Loads server configuration rows from PPB.PPBServerConfig into ConfigurationElement objects,
 * optionally filtered by version name and level. initTarget creates an empty list. extractRow
 * turns each row, including its binary ConfigData, into an element and appends it.
 * getResultAsCollection sorts the list by OrderApplied before returning it. findByParentNodeId
 * must be called before execution for its filter to apply.
 */
package com.ibm.frameworks.industrial.dao.serverside;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.dao.DBCommand;
import com.ibm.frameworks.industrial.dao.DBListQueryCommand;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class ServerConfigListCommand extends DBListQueryCommand {

    static final long serialVersionUID = -6305358015723288070L;
    private static final String copyWriteStmt = "/** \n"
            + "\t * (C)Copyright Sample Works 2004, 2003 \n"
            + "\t * ALL RIGHTS RESERVED \n" + "\t */";

    /**
     * Created as an ArrayList by initTarget; getResultAsCollection relies on that when it casts
     * the list back to sort it in place.
     */
    private Collection<ConfigurationElement> treeNodeCollection = null;
    private static String tempQuery = "SELECT VersionName, VersionLevel, "
            + "OrderApplied, NodeNameStartPt, Suffix, Format, "
            + "ConfigEnabled, ConfigData "
            + "FROM PPB.PPBServerConfig ";

    public ServerConfigListCommand() {
        setStatement(tempQuery);
        setCursorType(ResultSet.TYPE_FORWARD_ONLY);
    }

    public Collection getResultAsCollection() throws CommandException {
        // The stored list itself is reordered on each call, so repeated calls return the same,
        // already ordered object.
        sortTreeCollectionByOrderApplied((ArrayList<ConfigurationElement>) treeNodeCollection);
        return this.treeNodeCollection;
    }
    
    /**
     * Insertion sort: each element i moves in front of the first earlier element with a strictly
     * larger OrderApplied, so elements with equal values keep the order they were read in.
     * Example: orders 3,1,2 become 1,3,2 at i=1, then 1,2,3 at i=2.
     */
    private void sortTreeCollectionByOrderApplied(ArrayList<ConfigurationElement> listElements){
        /* This is a very inefficient sort, and thus, should be considered for improvement
         * if there are large amounts of configurationelements stored to the DB 
         * and this routine must be called frequently 
         */
        ConfigurationElement configElement = null;
        for(int i = 1;i<listElements.size();i++){
            for(int j=0;j<i;j++){
                if(listElements.get(j).getOrderApplied()>listElements.get(i).getOrderApplied()){
                    configElement = listElements.get(i);
                    // Removing at i and inserting at a smaller j shifts only positions j to i, so
                    // the outer loop can safely continue at i+1.
                    listElements.remove(i);
                    listElements.add(j, configElement);
                    break;
                }
            }
        }
    }

    public void initTarget() throws CommandException {
        treeNodeCollection = new ArrayList<ConfigurationElement>();
    }

    public void extractRow(ResultSet resultSet) throws CommandException,
            SQLException {
        ConfigurationElement configElement = new ConfigurationElement();
        configElement.setVersionName(resultSet.getString("VersionName"));
        configElement.setVersionNumber(resultSet.getString("VersionLevel"));
        configElement.setOrderApplied(resultSet.getInt("OrderApplied"));
        configElement.setStartNodeName(resultSet.getString("NodeNameStartPt"));
        configElement.setVersionSuffix(resultSet.getString("Suffix"));
        configElement.setFormat(resultSet.getString("Format"));
        // Any positive stored value counts as enabled; zero or a negative value counts as
        // disabled.
        configElement.setConfigurationEnabled(resultSet.getInt("ConfigEnabled") > 0);
        //CONFIGDATA returns a blob
        Blob blob = resultSet.getBlob("ConfigData");
        configElement.setConfigurationData(getBlobData(blob));
        treeNodeCollection.add(configElement);
    }//End of extractRow()
    
    /**
     * Copies the blob into memory one byte at a time. Any exception, including the
     * NullPointerException from a null blob, yields an empty array instead of failing the row.
     */
    private byte[] getBlobData(Blob blob){
        byte[] rslt = (byte[])null;
        try {
            InputStream inputStream = blob.getBinaryStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int c;
            while ((c = inputStream.read()) != -1){
                baos.write(c);
            }
            rslt=baos.toByteArray();
            baos.close();
        } catch (Exception ioe) {
            rslt = new byte[0];
        } 
        return rslt;
    }

    /**
     * Fills positions 1 and 2, since the SELECT has no other placeholders.
     */
    private class BindByVersion implements DBCommand.BindWhereParameters {

        private String versionname;
        private String versionLevel;

        public void setWhereParameters(CallableStatement preparedStatement)
                throws SQLException {
            preparedStatement.setString(1, versionname);
            preparedStatement.setString(2, versionLevel);
        }
        public void setVersionName(String versionname) {
            this.versionname = versionname;
        }
        public void setVersionLevel(String versionLevel) {
            this.versionLevel = versionLevel;
        }
    }

    /**
     * Matches on version name and version level only; the element's other fields are ignored.
     */
    public void findByParentNodeId(ConfigurationElement configElement) {
        setWhereClause(" WHERE VersionName = ? AND VersionLevel = ? ");
        BindByVersion whereBnd = new BindByVersion();
        whereBnd.setVersionName(configElement.getVersionName());
        whereBnd.setVersionLevel(configElement.getVersionNumber());
        setBindWhere(whereBnd);
    }

    public void findAllNodes() {
    }

    /**
     * @return Returns the copyWriteStmt.
     */
    public static String getCopyWriteStmt() {
        return copyWriteStmt;
    }
}
