/*
 * Reads adapter configuration back from the DSADAPTER and DSADAPTERPROPS tables through a
 * connection from ResourceLocator's data source, turning rows into AdapterPropertyItem and
 * EndpointAdapter objects. loadAdapterProperties joins the two tables, optionally narrowed by an
 * SQL condition that loadAdapterPropertiesWithType builds from an adapter type, and returns a flat
 * list of properties. getAllEndpointAdapters instead reads each table separately and attaches
 * every property to the adapter with the same ADAPTERID. Each load method opens and closes its own
 * connection, and failures are logged rather than thrown, so callers receive the rows read before
 * the error.
 */
package com.ibm.iss.iic.das.props;

import com.ibm.iss.iic.das.locator.ResourceLocator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

/**
 * Loads a list of AdapterPropertyItem objects from the properties
 * database (DB); Closing the DB connection is handled internally within the
 * class.
 */
public class AdapterPropertyLoader {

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

    // Singleton pattern
    private static AdapterPropertyLoader adapterPropertyLoader;

    // Class variable to store class name
    private static final String CLASS_NAME = AdapterPropertyLoader.class.getCanonicalName();

    // Class variable to store the logger
    private static final Logger logger = Logger.getLogger(CLASS_NAME);

    private AdapterPropertyLoader() {
    }

    /**
     * @return Single instance of this object
     */
    public static AdapterPropertyLoader getInstance() {
        final String method_name = "getInstance"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, method_name);
        }

        // The instance is created on the first call and the same one is returned afterwards; it
        // has no instance fields, so every call works directly on the data source.
        if (adapterPropertyLoader == null) {
            adapterPropertyLoader = new AdapterPropertyLoader();
        }

        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, method_name);
        }

        return adapterPropertyLoader;
    }


    public List<AdapterPropertyItem> loadAdapterPropertiesWithType(String adapterType) throws NamingException, SQLException{

        String method_name = "loadAdapterPropertiesWithType"; //$NON-NLS-1$

        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, method_name);
        }

        // create filter string, with single quotes in the type doubled
        String filterStr = AdapterPropertyConstants.TABLE_DSADAPTER+"."+AdapterPropertyConstants.COLUMN_TYPE+" = '"+String.valueOf(adapterType).replace("'", "''")+"'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

        if (logger.isLoggable(Level.FINE)) {
           logger.exiting(CLASS_NAME, method_name);
        }
        // The condition is appended verbatim after the join; for a type a'b it reads
        // IIC.DSADAPTER.TYPE = 'a''b', and a null type yields the literal 'null' through
        // String.valueOf. The exit is logged before the query runs.
        return loadAdapterProperties(filterStr);
    }

    /**
     * @return Returns an ArrayList of AdapterPropertyItems
     */
    public List<AdapterPropertyItem> loadAdapterProperties() throws NamingException,
            SQLException {
        // A null filter makes getSQLStmt emit the bare join, which returns the properties of every
        // adapter that has a matching DSADAPTER row.
        return loadAdapterProperties(null);
    }

    /**
     * filterStr is an SQL condition concatenated into the WHERE clause as is, so it must be valid
     * SQL over the two joined tables; a null or empty string adds no condition.
     */
    public List<AdapterPropertyItem> loadAdapterProperties(String filterStr) throws NamingException, SQLException {

        final String method_name = "loadAdapterProperties"; //$NON-NLS-1$

        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, method_name);
        }

        // The in-memory list that will store all the loaded properties
        List<AdapterPropertyItem> propertyItems = new ArrayList<AdapterPropertyItem>();
        AdapterPropertyItem property;

        Connection conn = null;

        try {

            conn = ResourceLocator.singleton().getDataSource().getConnection();
            if (logger.isLoggable(Level.FINE)) {
                logger.finest("Open DB Connection for AdapterPropertyLoader loadAdapterProperties()"); //$NON-NLS-1$
            }

            Statement adapterStmt = conn.createStatement();

            // The query selects SERVERID and LOGICALID from DSADAPTER plus every DSADAPTERPROPS
            // column, so the unqualified names read below, such as TYPE and DESCRIPTION, come from
            // the properties table.
            String sqlStmt = getSQLStmt(filterStr);
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("AdapterPropertyLoader query: " + sqlStmt); //$NON-NLS-1$
            }
            ResultSet rs =  adapterStmt.executeQuery(sqlStmt);

            while (rs.next()) {
                String serverId = extractValue(rs, AdapterPropertyConstants.COLUMN_SERVERID);
                // The item's adapterId is filled from the adapter's LOGICALID column, not from
                // ADAPTERID.
                String adapterId = extractValue(rs, AdapterPropertyConstants.COLUMN_LOGICALID);
                String category = extractValue(rs, AdapterPropertyConstants.COLUMN_CATEGORY);
                String name = extractValue(rs, AdapterPropertyConstants.COLUMN_NAME);
                String value = extractValue(rs, AdapterPropertyConstants.COLUMN_VALUE);
                String type = extractValue(rs, AdapterPropertyConstants.COLUMN_TYPE);
                String description = extractValue(rs, AdapterPropertyConstants.COLUMN_DESCRIPTION);
                // The constructor applies template and escape processing, or decoding for password
                // types, to the already trimmed values before the item is stored.
                property = new AdapterPropertyItem(serverId, adapterId,
                        category, name, value, type, description);

                propertyItems.add(property);

            }

            // The finally block closes the connection again, and an exception from that second
            // close is only logged at FINE.
            conn.close();
            if (logger.isLoggable(Level.FINE)) {
                logger.finest("DB Connection closed for AdapterPropertyLoader loadAdapterProperties()"); //$NON-NLS-1$
            }

        } catch (Exception e) {
            // The exception is not rethrown, so the returned list holds the items read before the
            // failure, or none if the connection or the query failed.
            logger.logp(Level.SEVERE, CLASS_NAME, method_name, e.getMessage(), e);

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

        // Never null; it is empty when no rows matched or when loading failed early.
        return propertyItems;
    }

    private String extractValue(ResultSet rs, String name) throws SQLException
    {
        // Null columns stay null; other values are trimmed before they reach AdapterPropertyItem.
        String value = rs.getString(name);
        if(value != null)
        {
            value = value.trim();
        }
        return value;
    }



    /**
     * Unlike loadAdapterProperties, the two tables are read by separate queries, so an adapter
     * without properties is still returned.
     */
    public List<EndpointAdapter> getAllEndpointAdapters() throws NamingException, SQLException {

        final String method_name = "getAllEndpointAdapters"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, method_name);
        }

        List<EndpointAdapter> adaptersList = new ArrayList<EndpointAdapter>();
        Connection conn = null;

        try {
            conn = ResourceLocator.singleton().getDataSource().getConnection();
            if (logger.isLoggable(Level.FINE)) {
                logger.finest("Open DB Connection for AdapterPropertyLoader getAllEndpointAdapters()"); //$NON-NLS-1$
            }

            Statement adapterStmt = conn.createStatement();
            // Adapters are sorted by ADAPTERID, so this list and the property query below share
            // the same order.
            String allAdaptersSql = "SELECT * FROM "+AdapterPropertyConstants.TABLE_DSADAPTER //$NON-NLS-1$
                    +" ORDER BY "+AdapterPropertyConstants.COLUMN_ADAPTERID; //$NON-NLS-1$
            ResultSet rs = adapterStmt.executeQuery(allAdaptersSql);

            // gather the endpoint adapters first
            while (rs.next()) {
                // SERVERID and ADAPTERID are trimmed so that they compare equal to the trimmed
                // property ADAPTERID below; the other columns are used as read.
                String serverId = rs.getString(AdapterPropertyConstants.COLUMN_SERVERID).trim();
                String adapterId = rs.getString(AdapterPropertyConstants.COLUMN_ADAPTERID).trim();
                String adapterName = rs.getString(AdapterPropertyConstants.COLUMN_NAME);
                String adapterType = rs.getString(AdapterPropertyConstants.COLUMN_TYPE);
                String logicalId = rs.getString(AdapterPropertyConstants.COLUMN_LOGICALID);
                String bindingName = rs.getString(AdapterPropertyConstants.COLUMN_BINDINGNAME);
                String adapterDesc = rs.getString(AdapterPropertyConstants.COLUMN_DESCRIPTION);
                EndpointAdapter adapter = new EndpointAdapter(adapterId, serverId, logicalId,
                        adapterType, adapterName, bindingName, adapterDesc);
                adaptersList.add(adapter);
            }

            // now gather all the properties for each adapter
            if (adaptersList.size() > 0) {
                String allAdapterPropsSql = "SELECT * FROM "+AdapterPropertyConstants.TABLE_DSADAPTERPROPS //$NON-NLS-1$
                        +" ORDER BY "+AdapterPropertyConstants.COLUMN_ADAPTERID; //$NON-NLS-1$
                // Reusing adapterStmt closes rs under JDBC rules, which is why every adapter row
                // is read first; the size check above also keeps adaptersList.get(0) from failing
                // on an empty list.
                ResultSet rs_props = adapterStmt.executeQuery(allAdapterPropsSql);
                // initialize currentAdapter to the first adapter in the adaptersList
                EndpointAdapter currentAdapter = adaptersList.get(0);

                while (rs_props.next()) {
                    String adapterId = rs_props.getString(AdapterPropertyConstants.COLUMN_ADAPTERID).trim();
                    String category = rs_props.getString(AdapterPropertyConstants.COLUMN_CATEGORY);
                    String name = rs_props.getString(AdapterPropertyConstants.COLUMN_NAME);
                    String value = rs_props.getString(AdapterPropertyConstants.COLUMN_VALUE);
                    String type = rs_props.getString(AdapterPropertyConstants.COLUMN_TYPE);
                    String desc = rs_props.getString(AdapterPropertyConstants.COLUMN_DESCRIPTION);
                    // Property items built here carry a null serverId, and apart from ADAPTERID
                    // the raw column values go into the item's template processing or decoding
                    // without the trimming that extractValue applies.
                    AdapterPropertyItem propertyItem = new AdapterPropertyItem(null, adapterId, category, name, value, type, desc);
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("adapterId: "+adapterId+", currentAdapter: "+currentAdapter); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // Since both queries are ordered by ADAPTERID, consecutive property rows
                    // usually belong to the cached adapter, so the linear search runs only when
                    // the id changes. Example: with adapters A and B and property rows A, A, B, C,
                    // both A rows hit the cache, B is found by the search, and C matches nothing.
                    if (currentAdapter == null || !adapterId.equals(currentAdapter.getAdapter_id())) {
                        // the current adapter does not match - we need to look up the correct one
                        currentAdapter = null;
                        for (EndpointAdapter adapter : adaptersList) {
                            if (adapterId.equals(adapter.getAdapter_id())) {
                                currentAdapter = adapter;
                                break;
                            }
                        }
                    }
                    // A property whose ADAPTERID has no DSADAPTER row is dropped, and
                    // currentAdapter stays null so the next row searches again.
                    if (currentAdapter != null) {
                        currentAdapter.addProperty(propertyItem);
                    }
                }
            }

            conn.close();
            if (logger.isLoggable(Level.FINE)) {
                logger.finest("DB Connection closed for AdapterPropertyLoader getAllEndpointAdapters()"); //$NON-NLS-1$
            }

        }
        catch (Exception e) {
            // As in loadAdapterProperties, the exception is only logged, so the adapters read
            // before the failure are returned, possibly without all their properties.
            logger.logp(Level.SEVERE, CLASS_NAME, method_name, e.getMessage(), e);
        }
        finally {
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

        return adaptersList;
    }

    /**
     * Construct the SQL statement to query the adapter properties, optionally restricted by a filter
     * @param filterStr additional SQL condition, or null for none
     * @return SQL String of configuration query
     */
    private String getSQLStmt(String filterStr) {
        String methodName = "getSQLStmt";//$NON-NLS-1$
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, methodName);
            logger.fine("filter string" + filterStr);//$NON-NLS-1$
        }

        // Example result with no filter: SELECT IIC.DSADAPTER.SERVERID, IIC.DSADAPTER.LOGICALID,
        // IIC.DSADAPTERPROPS.* FROM IIC.DSADAPTER, IIC.DSADAPTERPROPS WHERE
        // IIC.DSADAPTER.ADAPTERID = IIC.DSADAPTERPROPS.ADAPTERID
        StringBuffer sqlStmt = new StringBuffer();
        sqlStmt.append("SELECT "); //$NON-NLS-1$
        sqlStmt.append(AdapterPropertyConstants.TABLE_DSADAPTER)
                .append(".").append(AdapterPropertyConstants.COLUMN_SERVERID) //$NON-NLS-1$
                .append(", "); //$NON-NLS-1$
        sqlStmt.append(AdapterPropertyConstants.TABLE_DSADAPTER)
                .append(".").append(AdapterPropertyConstants.COLUMN_LOGICALID) //$NON-NLS-1$
                .append(", "); //$NON-NLS-1$
        sqlStmt.append(AdapterPropertyConstants.TABLE_DSADAPTERPROPS)
                .append(".* "); //$NON-NLS-1$
        sqlStmt.append("FROM ").append(AdapterPropertyConstants.TABLE_DSADAPTER).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
                .append(AdapterPropertyConstants.TABLE_DSADAPTERPROPS)
                .append(" "); //$NON-NLS-1$
        // The comma-separated FROM list together with this equality forms an inner join, so
        // properties without a matching adapter row, and adapters without properties, produce no
        // rows.
        sqlStmt.append("WHERE ").append(AdapterPropertyConstants.TABLE_DSADAPTER) //$NON-NLS-1$
                .append(".").append(AdapterPropertyConstants.COLUMN_ADAPTERID).append(" = ") //$NON-NLS-1$ //$NON-NLS-2$
                .append(AdapterPropertyConstants.TABLE_DSADAPTERPROPS)
                .append(".").append(AdapterPropertyConstants.COLUMN_ADAPTERID); //$NON-NLS-1$
        // The filter follows AND without parentheses, so a filter that holds a top-level OR is
        // combined under SQL's usual precedence of AND over OR.
        if(filterStr != null && filterStr.length()>0)
        {
            sqlStmt.append(" AND ").append(filterStr); //$NON-NLS-1$
        }

        if (logger.isLoggable(Level.FINE)) {
            logger.fine("sql statment" + sqlStmt.toString());//$NON-NLS-1$
            logger.exiting(CLASS_NAME, methodName);
        }

        return sqlStmt.toString();
    }

}
