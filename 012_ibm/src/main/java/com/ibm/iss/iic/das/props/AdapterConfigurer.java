package com.ibm.iss.iic.das.props;

import com.ibm.iss.iic.das.locator.ResourceLocator;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

/**
 * Writes the endpoint adapters collected through addAdapter into the DSADAPTER and DSADAPTERPROPS
 * tables, replacing any rows already stored for the same server and adapter ids.
 */
public class AdapterConfigurer {
    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "Licensed Materials - Property of Acme\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "Acme Integrated Information Core PID 5724-Y59IB\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "(C) Copyright Acme Corp. 2011, All Rights Reserved\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
            "Acme Corp.\n" + //$NON-NLS-1$
            "\n"; //$NON-NLS-1$

    // Class variable to store class name
    private static final String CLASS_NAME = AdapterConfigurer.class.getName();

    // Class variable to store the logger
    protected Logger logger = Logger.getLogger(CLASS_NAME);

    private List<EndpointAdapter> adaptersList;

    /**
     * Creates the list lazily, so callers never get null, even before any adapter has been added.
     */
    public List<EndpointAdapter> getAdaptersList() {
        if (adaptersList == null) {
            adaptersList = new ArrayList<EndpointAdapter>();
        }
        return adaptersList;
    }

    public void addAdapter(EndpointAdapter adapter) {
        getAdaptersList().add(adapter);
    }

    /**
     * Every adapter shares one connection. Any exception is logged at SEVERE and passed on to the
     * caller; a checked exception other than NamingException or SQLException is wrapped in an
     * SQLException. Adapters handled before a failure stay written, since nothing here rolls back.
     */
    public void populateToDB() throws NamingException, SQLException {
        final String method_name = "populateToDB"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, method_name);
        }
        Connection conn = null;
        try {

            conn = ResourceLocator.singleton().getDataSource().getConnection();
            if (logger.isLoggable(Level.FINE)) {
                logger.finest("Open DB Connection for AdapterConfigurer populateToDB()"); //$NON-NLS-1$
            }

            // Delete comes before insert for each adapter, so running this twice with the same
            // list leaves one copy of each row rather than duplicates.
            for (EndpointAdapter adapter : getAdaptersList()) {
                String serverId = adapter.getServer_id();
                String adapterId = adapter.getAdapter_id();
                // clean the table before populate the properties
                cleanDB(conn, serverId, adapterId);
                // add all the adapters to DB
                addAdapterToDB(conn, adapter);
            }

            // The connection is closed here and again in finally. The second close only matters
            // when an exception skipped this line, and any error from it is logged at FINE and
            // ignored.
            conn.close();
            if (logger.isLoggable(Level.FINE)) {
                logger.finest("DB Connection closed for AdapterConfigurer populateToDB()"); //$NON-NLS-1$
            }
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASS_NAME, method_name, e.getMessage(), e);
            if (e instanceof NamingException) throw (NamingException) e;
            if (e instanceof SQLException) throw (SQLException) e;
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            throw new SQLException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                }
                catch (Exception e) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Subscription connection close exception"); //$NON-NLS-1$
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, method_name);
        }
    }

    /**
     * Removes the DSADAPTER row matching both serverId and adapterId, then every DSADAPTERPROPS
     * row with that adapterId on any server, because that table is keyed on adapterId alone.
     * Values are escaped for quotes, and a null id becomes the text null inside the quotes.
     */
    private void cleanDB(Connection conn, String serverId, String adapterId)
            throws SQLException
    {
        final String method_name = "cleanDB"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, method_name);
            logger.fine("Cleaning configurations for serverId: "+serverId+", adapterId: "+adapterId); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // One Statement is reused for both deletes and is never closed in this method.
        Statement stmt = conn.createStatement();
        String clean_table_dsadapter_sql =
                "DELETE FROM " + AdapterPropertyConstants.TABLE_DSADAPTER //$NON-NLS-1$
                        + " WHERE " + AdapterPropertyConstants.COLUMN_SERVERID + "=" + "'" + escapeSingleQuote(serverId) + "'" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        + " AND " + AdapterPropertyConstants.COLUMN_ADAPTERID + "=" + "'" + escapeSingleQuote(adapterId) + "'";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        if (logger.isLoggable(Level.FINE)) {
            logger.fine("Clean configuration DB, executing: " + clean_table_dsadapter_sql); //$NON-NLS-1$
        }
        int result = stmt.executeUpdate(clean_table_dsadapter_sql);

        if (logger.isLoggable(Level.FINE)) {
            logger.fine("Clean the table dsadapter: "+result); //$NON-NLS-1$
        }

        String clean_table_dsadapterprops_sql = "DELETE FROM "+AdapterPropertyConstants.TABLE_DSADAPTERPROPS //$NON-NLS-1$
                + " WHERE "+AdapterPropertyConstants.COLUMN_ADAPTERID+"='"+escapeSingleQuote(adapterId)+"'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("Clean configuration DB, executing: "+clean_table_dsadapterprops_sql); //$NON-NLS-1$
        }
        result = stmt.executeUpdate(clean_table_dsadapterprops_sql);
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("Clean the table dsadapterprops: "+result); //$NON-NLS-1$
        }
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, method_name);
        }
    }

    /**
     * Inserts one DSADAPTER row, then one DSADAPTERPROPS row per property. Each property row uses
     * the property's own adapterId, not the adapter's, so the two must agree for cleanDB to find
     * those rows again.
     */
    private void addAdapterToDB(Connection conn, EndpointAdapter adapter)
            throws SQLException {
        final String method_name = "addAdapter"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, method_name);
        }

        Statement stmt = conn.createStatement();

        // add to adapter table
        String add_to_dsadapter_sql = "INSERT INTO "+AdapterPropertyConstants.TABLE_DSADAPTER //$NON-NLS-1$
                +" ("+AdapterPropertyConstants.COLUMN_SERVERID //$NON-NLS-1$
                +","+AdapterPropertyConstants.COLUMN_ADAPTERID //$NON-NLS-1$
                +","+AdapterPropertyConstants.COLUMN_TYPE //$NON-NLS-1$
                +","+AdapterPropertyConstants.COLUMN_LOGICALID //$NON-NLS-1$
                +","+AdapterPropertyConstants.COLUMN_BINDINGNAME //$NON-NLS-1$
                +","+AdapterPropertyConstants.COLUMN_DESCRIPTION+")" //$NON-NLS-1$ //$NON-NLS-2$
                +" VALUES ('"+escapeSingleQuote(adapter.getServer_id())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                +"'"+escapeSingleQuote(adapter.getAdapter_id())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                +"'"+escapeSingleQuote(adapter.getType())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                +"'"+escapeSingleQuote(adapter.getLogical_id())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                +"'"+escapeSingleQuote(adapter.getBinding_name())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                +"'"+escapeSingleQuote(adapter.getDescription())+"')"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        if (logger.isLoggable(Level.FINE)) {
            logger.fine("Update configuration DB, executing: "+add_to_dsadapter_sql); //$NON-NLS-1$
        }
        int result = stmt.executeUpdate(add_to_dsadapter_sql);
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("update the table dsadapter: "+result); //$NON-NLS-1$
        }

        // add to DSADAPTERPROPS table
        List<AdapterPropertyItem> propertiesList = adapter.getPropertiesList();
        // Iterating assumes getPropertiesList() does not return null. An empty list inserts only
        // the adapter row.
        for (AdapterPropertyItem property : propertiesList) {
            String add_to_dsadapterprop_sql = "INSERT INTO "+AdapterPropertyConstants.TABLE_DSADAPTERPROPS //$NON-NLS-1$
                    +" ("+AdapterPropertyConstants.COLUMN_ADAPTERID //$NON-NLS-1$
                    +","+AdapterPropertyConstants.COLUMN_CATEGORY //$NON-NLS-1$
                    +","+AdapterPropertyConstants.COLUMN_NAME //$NON-NLS-1$
                    +","+AdapterPropertyConstants.COLUMN_VALUE //$NON-NLS-1$
                    +","+AdapterPropertyConstants.COLUMN_TYPE //$NON-NLS-1$
                    +","+AdapterPropertyConstants.COLUMN_DESCRIPTION //$NON-NLS-1$
                    +")" //$NON-NLS-1$
                    +" VALUES ('"+escapeSingleQuote(property.getAdapterId())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    +"'"+escapeSingleQuote(property.getCategory())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    +"'"+escapeSingleQuote(property.getName())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    +"'"+escapeSingleQuote(property.getValue())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    +"'"+escapeSingleQuote(property.getType())+"'," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    +"'"+escapeSingleQuote(property.getDescription())+"')"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // the statement of a password property carries the decrypted value, so it is not logged
            if (logger.isLoggable(Level.FINE) && !"password".equalsIgnoreCase(property.getType())) { //$NON-NLS-1$
                logger.fine("Update configuration DB, executing: "+add_to_dsadapterprop_sql); //$NON-NLS-1$
            }
            // The count is logged for every property, password properties included. Only the
            // statement text is kept out of the log for those.
            result = stmt.executeUpdate(add_to_dsadapterprop_sql);
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("update the table dsadapter: "+result); //$NON-NLS-1$
            }
        }

        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, method_name);
        }
    }

    /**
     * Doubles each single quote by recursing on the text after it. For example, O'Brien becomes
     * O''Brien and a''b becomes a''''b. Null is returned as null.
     */
    private String escapeSingleQuote(String value)
    {
        String result = value;
        // double every single quote so the value can be used inside a SQL string literal
        if(value != null)
        {
            int i = value.indexOf("'"); //$NON-NLS-1$
            if(i != -1) // there is a quote and find it
            {
                // The first part keeps the quote it found and one more quote is appended. The
                // recursion then covers only the remainder, so a quote it has added is never seen
                // again.
                String first = result.substring(0, i+1);
                String second = result.substring(i+1);
                result = first + "'"; //$NON-NLS-1$
                if(second != null)
                    result = result + escapeSingleQuote(second);
            }
        }
        return result;
    }
}
