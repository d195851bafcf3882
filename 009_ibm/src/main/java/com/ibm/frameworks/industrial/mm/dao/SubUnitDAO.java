/*
 * Reads and updates sub-unit configuration in the MM schema through JDBC prepared statements built
 * from the table and column constants. retrieveSubUnitByDirectory runs a chain of queries on one
 * connection: it reads the SUBUNIT row by subdirectory, then the linked server adapters, then each
 * adapter's profile names, then the linked client adapters, and assembles them into one SubUnit.
 * updateLastImportedForID writes the LASTIMPORTED column for one sub-unit id, and
 * retrieveServerAdaptersByType lists the adapters of one type. Each method gets a connection from
 * connect, logs entry, every query and exit, and releases resources through disconnect in finally.
 * On SQLException each method logs a bundle message and passes a message key with the exception to
 * handleException.
 */
package com.ibm.frameworks.industrial.mm.dao;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.mm.dto.ClientAdapter;
import com.ibm.frameworks.industrial.mm.dto.ServerAdapter;
import com.ibm.frameworks.industrial.mm.dto.SubUnit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

/**
 * This is Data Access Object for SubUnits.
 * 
 * This class exposes following data accessor methods for SUBUNITS table:
 * 
 *  1. Retrieve full SubUnit configuration (including Client Adapters and Server Adapters).
 *  2. Update 'Last Imported' column for given SubUnit
 *  
 * This class also exposes following method for SERVERADAPTERS table:
 * 
 *  1. Retrieve list of Server Adapters based on type.
 */

public class SubUnitDAO extends BaseDAO
{
	private static final String COPYRIGHT = "(C) Copyright IBM Corporation 2007, 2008.";
	
    /**
     * Shared by all instances; entering, exiting and each query text with its bound values go to
     * this logger.
     */
    private static Logger logger = Logger.getLogger("com.ibm.frameworks.industrial.mm.dao.SubUnitDAO");
    
    
    //***************  TABLE AND COLUMN NAMES  *********************
    private static final String SUBUNIT_TABLE_NAME     	    			  	= "MM.SUBUNIT";
    private static final String SERVERADAPTERS_TABLE_NAME  		  	 	 	= "MM.SERVERADAPTERS";
    private static final String SERVERADAPTERPROFILES_TABLE_NAME   		   	= "MM.SERVERADAPTERPROFILES";
    private static final String SUBUNITSA_TABLE_NAME                   	 	= "MM.SUBUNIT_SA";
    private static final String CLIENTADAPTERS_TABLE_NAME  				 	= "MM.CLIENTADAPTERS";
    private static final String SUBUNITCA_TABLE_NAME                   		= "MM.SUBUNIT_CA";
    /**
     * Result columns are read by these names in the retrieve methods, so they must match the
     * selected column names exactly.
     */
    private static final String SUBUNIT_COL_SUBUNITID  				 		= "SUBUNITID";
    private static final String SUBUNIT_COL_NAME                		 	= "NAME";
    private static final String SUBUNIT_COL_SUBDIRECTORY               	 	= "SUBDIRECTORY";
    private static final String SUBUNIT_COL_ATTACHPOINT  		       	 	= "ATTACHPOINT";
    private static final String SUBUNIT_COL_LASTIMPORTED      		 	 	= "LASTIMPORTED";
    private static final String SUBUNIT_COL_CONVERSIONENDPOINT     		 	= "CONVERSIONENDPOINT";
    private static final String SUBUNIT_COL_INCREMENTALFILES         	 	= "INCREMENTALFILES";
    private static final String SUBUNIT_COL_BYPASSAPPROVAL         			= "BYPASSAPPROVAL";
    private static final String SERVERADAPTERS_COL_ADAPTERID 		 		= "ADAPTERID";
    private static final String SERVERADAPTERS_COL_NAME         	  		= "NAME";
    private static final String SERVERADAPTERS_COL_ENDPOINT      	  		= "ENDPOINT";
    private static final String SERVERADAPTERS_COL_TYPE  		  	  
           													  						= "TYPE";
    private static final String SERVERADAPTERPROFILES_COL_PROFILEID   		= "PROFILEID";
    private static final String SERVERADAPTERPROFILES_COL_NAME         		= "NAME";
    private static final String SUBUNITSA_COL_SUBUNITID         		  	= "SUBUNITID";
    private static final String SUBUNITSA_COL_ADAPTERID             		= "ADAPTERID";
    private static final String SUBUNITSA_COL_PROFILEID         		    = "PROFILEID";
    private static final String CLIENTADAPTERS_COL_ADAPTERID  	   	 		= "ADAPTERID";
    private static final String CLIENTADAPTERS_COL_NAME             		= "NAME";
    private static final String CLIENTADAPTERS_COL_ENDPOINT         		= "ENDPOINT";
    private static final String SUBUNITCA_COL_SUBUNITID           	    	= "SUBUNITID";
    private static final String SUBUNITCA_COL_ADAPTERID        		     	= "ADAPTERID";

    
    
    /**
     * SUBDIRECTORY is the filter but is not selected; the SubUnit gets the normalized argument as
     * its subdirectory instead of the stored value.
     */
    private static final String RETRIEVE_SUBUNIT_BY_DIRECTORY 
        = "SELECT " + SUBUNIT_COL_SUBUNITID + ", " +
                      SUBUNIT_COL_NAME + ", " +
                      SUBUNIT_COL_ATTACHPOINT + ", " +
                      SUBUNIT_COL_LASTIMPORTED + ", " +
                      SUBUNIT_COL_CONVERSIONENDPOINT + ", " +
                      SUBUNIT_COL_INCREMENTALFILES + ", " +
                      SUBUNIT_COL_BYPASSAPPROVAL  +
                  " FROM " + SUBUNIT_TABLE_NAME +
                  " WHERE " + SUBUNIT_COL_SUBDIRECTORY + " = ?";
    
    /**
     * Parameter 1 is the new LASTIMPORTED string and parameter 2 is the SUBUNITID that picks the
     * row.
     */
    private static final String UPDATE_LAST_IMPORTED_FOR_ID
        = "UPDATE " + SUBUNIT_TABLE_NAME +
                  " SET LASTIMPORTED=?" +
                  " WHERE " + SUBUNIT_COL_SUBUNITID + " = ?";
    
    /**
     * The SUBUNIT_SA link table may hold one row per profile, so an adapter with several profiles
     * can appear here once per profile; it is added to the SubUnit once.
     */
    private static final String RETRIEVE_SERVERADAPTERS_BY_SUBUNITID 
        = "SELECT B." + SERVERADAPTERS_COL_ADAPTERID + ", " + 
                  "B." + SERVERADAPTERS_COL_NAME + ", " +
                  "B." + SERVERADAPTERS_COL_ENDPOINT + ", " +
                  "B." + SERVERADAPTERS_COL_TYPE + 
        " FROM " + SUBUNITSA_TABLE_NAME + " A, " +
                   SERVERADAPTERS_TABLE_NAME + " B " +
        " WHERE " + SUBUNITSA_COL_SUBUNITID + " = ? " + 
        " AND A." + SUBUNITSA_COL_ADAPTERID + " = B." + SERVERADAPTERS_COL_ADAPTERID;
    
    /**
     * Returns every profile name linked to one sub-unit and adapter pair, joining the link row's
     * PROFILEID to the profiles table; parameter 1 is the sub-unit id and parameter 2 the adapter
     * id.
     */
    private static final String RETRIEVE_SERVERADAPTERPROFILES_BY_SUBUNITID_AND_ADAPTERID 
        = "SELECT B." + SERVERADAPTERPROFILES_COL_NAME + 
        " FROM " + SUBUNITSA_TABLE_NAME + " A, " +
                   SERVERADAPTERPROFILES_TABLE_NAME + " B " +
        " WHERE A." + SUBUNITSA_COL_SUBUNITID + " = ? " + 
        " AND A." + SUBUNITSA_COL_ADAPTERID + " = ? " + 
        " AND A." + SUBUNITSA_COL_PROFILEID + " = B." + SERVERADAPTERPROFILES_COL_PROFILEID;
    
    /**
     * Each joined link row yields one ClientAdapter in retrieveSubUnitByDirectory, with no
     * filtering by adapter id.
     */
    private static final String RETRIEVE_CLIENTADAPTERS_BY_SUBUNITID 
        = "SELECT B." + CLIENTADAPTERS_COL_ADAPTERID + ", " + 
                  "B." + CLIENTADAPTERS_COL_NAME + ", " +
                  "B." + CLIENTADAPTERS_COL_ENDPOINT +  
        " FROM " + SUBUNITCA_TABLE_NAME + " A, " +
                   CLIENTADAPTERS_TABLE_NAME + " B " +
        " WHERE " + SUBUNITCA_COL_SUBUNITID + " = ? " + 
        " AND A." + SUBUNITCA_COL_ADAPTERID + " = B." + CLIENTADAPTERS_COL_ADAPTERID;
    
    /**
     * The type is matched by equality, so only adapters whose TYPE equals the argument exactly are
     * listed.
     */
    private static final String RETRIEVE_SERVERADAPTERS_BY_TYPE 
        = "SELECT " + SERVERADAPTERS_COL_ADAPTERID + ", " + 
                      SERVERADAPTERS_COL_NAME + ", " + 
                      SERVERADAPTERS_COL_ENDPOINT + ", " + 
                      SERVERADAPTERS_COL_TYPE + 
        " FROM " + SERVERADAPTERS_TABLE_NAME + 
        " WHERE " + SERVERADAPTERS_COL_TYPE + " = ?";
    
    
    
    /**
     * Messages bundle for the MM.
     */
    private ResourceBundle rb  =  ResourceBundle.getBundle("com.ibm.frameworks.industrial.mm.messages.messages");

    /**
     * Create SubUnit POJO using SubUnits table record given Unique Subdirectory.
     *
     * @param subDirectory Unique directory path used to identify SubUnit.
     *
     * @return SubUnit & Associated Array of ServerAdapters and ClientAdapters corresponding to given SubDirectory.
     * @exception TransientException TransientException may be transient or non-transient. 
     */
    public SubUnit retrieveSubUnitByDirectory(String subDirectory)
    	throws com.ibm.exception.TransientException
    {
        // Captures the caller's original argument, so the entry log and the failure message show a
        // null or blank value as given, even after it is replaced below.
        Object[] artifacts = {subDirectory};
        logger.entering(this.getClass().getName(),"retrieveSubUnitByDirectory", artifacts );
        
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet set = null;
        SubUnit subUnit = null;
        
        try
        {
            // All queries in this method share this one connection; it is released only in the
            // finally block.
            conn = connect();
    		stmt = conn.prepareStatement(RETRIEVE_SUBUNIT_BY_DIRECTORY);
            
    		// Handling the case where client sends null or empty string as a subDirectory
    		if(subDirectory == null || "".equals(subDirectory.trim()))
    			subDirectory = ".";
    			
    		// Bound after the blank check, so for example "" or "   " is searched as "." and that
    		// "." is also stored on the SubUnit.
    		stmt.setString(1, subDirectory);
            
            // Logs the normalized value, which can differ from the entering log for a null or
            // blank argument.
            logger.info("Executing Query: " + RETRIEVE_SUBUNIT_BY_DIRECTORY + " with "  + subDirectory);
            set = stmt.executeQuery();
            
            if (set != null)
            {
                // Only the first matching row is used; when no row matches, subUnit stays null and
                // the method returns null.
                if (set.next())
                {
                    // Creating SubUnit.
                    subUnit = new SubUnit();
                    subUnit.setId(set.getInt(SUBUNIT_COL_SUBUNITID));
                    subUnit.setName(set.getString(SUBUNIT_COL_NAME));
                    subUnit.setSubDirectory(subDirectory);
                    subUnit.setAttachPoint(set.getString(SUBUNIT_COL_ATTACHPOINT));
                    subUnit.setLastImported(set.getString(SUBUNIT_COL_LASTIMPORTED));
                    subUnit.setConversionEndpoint(set.getString(SUBUNIT_COL_CONVERSIONENDPOINT));
                    // The column holds an integer flag: 1 gives true and any other value gives
                    // false; a SQL NULL reads as 0 through getInt and so also gives false.
                    subUnit.setIncrementalFiles(set.getInt(SUBUNIT_COL_INCREMENTALFILES)==1);
                    subUnit.setBypassApproval(set.getInt(SUBUNIT_COL_BYPASSAPPROVAL)==1);
                    
                    //Close ResultSet & PreparedStatement
                    if (set != null) set.close();
                    // The statement and result set variables are reused for the next queries and
                    // disconnect in finally only sees their last values, so each earlier pair must
                    // be closed here before it is overwritten.
                    if (stmt != null) stmt.close();
                    
                    // Now retrieve ServerAdapters that are associated with this SubUnit
                    stmt = conn.prepareStatement(RETRIEVE_SERVERADAPTERS_BY_SUBUNITID);
                    // The id just read from the SUBUNIT row links this and every later query to
                    // the same sub-unit.
                    stmt.setInt(1, subUnit.getId());
                    logger.info("Executing Query: " + RETRIEVE_SERVERADAPTERS_BY_SUBUNITID + " with subUnit id = " + subUnit.getId());
                    set = stmt.executeQuery();
                    
                    if (set != null)
                    {
                        ServerAdapter serverAdapter = null;
                        // Tracks adapter ids already added for this sub-unit; it lives only for
                        // this result set.
                        Set<Integer> adapterIds = new HashSet<Integer>();
                        
                        while(set.next())
                        {
                            // Set.add returns false for an id already seen, so a repeat row is
                            // skipped before any object is built; for example rows with ids 7, 7,
                            // 9 give two adapters.
                            if (!adapterIds.add(set.getInt(SERVERADAPTERS_COL_ADAPTERID))) continue;
                            // Creating Server Adapter.
                            serverAdapter = new ServerAdapter();
                            serverAdapter.setId(set.getInt(SERVERADAPTERS_COL_ADAPTERID));
                            serverAdapter.setName(set.getString(SERVERADAPTERS_COL_NAME));
                            serverAdapter.setEndpoint(set.getString(SERVERADAPTERS_COL_ENDPOINT));
                            serverAdapter.setType(set.getString(SERVERADAPTERS_COL_TYPE));
                            
                            // Adding this ServerAdapter to the SubUnit
                            subUnit.addServerAdapter(serverAdapter);
                        }
                        
                        //Closing result set
                        set.close();
                    }
                    
                    // Close PrepardStatement
                    if (stmt != null) stmt.close();
                    
                    // Get all the profiles associated with this Server
                    Iterator<ServerAdapter> i = subUnit.getServerAdapters().iterator(); 

                    // Issues one profile query per server adapter; because repeats were skipped
                    // above, an adapter linked twice with profiles P1 and P2 is queried once and
                    // receives both names.
                    while (i.hasNext())
                    {	
                        // Profiles found below are added to this adapter object as returned by the
                        // iterator.
                        ServerAdapter sa = i.next();
                        
                        // Getting profile for the Server adapter from SubUnits_SA table.
                        stmt = conn.prepareStatement(RETRIEVE_SERVERADAPTERPROFILES_BY_SUBUNITID_AND_ADAPTERID);
                        stmt.setInt(1, subUnit.getId());
                        stmt.setInt(2, sa.getId());
                        logger.info("Executing Query: " + RETRIEVE_SERVERADAPTERPROFILES_BY_SUBUNITID_AND_ADAPTERID + " with subUnit id = " + subUnit.getId() + " and serverAdapter id = " + sa.getId());
                        set = stmt.executeQuery();
                    
                        if (set != null)
                        {
                            // An adapter with no matching profile rows is left with no profiles
                            // added.
                            while(set.next())
                            {
                                // Adding profile to this Server Adapter.
                                sa.addProfile(set.getString(SERVERADAPTERPROFILES_COL_NAME));
                            }
                        
                            //Closing result set
                            set.close();
                        }
                        // Closing PrepareStatement
                        if (stmt != null)
                            stmt.close();
                    }
                    
                    // Now retrieve Client Adapters
                    stmt = conn.prepareStatement(RETRIEVE_CLIENTADAPTERS_BY_SUBUNITID);
                    // Client adapters are read after all profile queries, using the same sub-unit
                    // id.
                    stmt.setInt(1, subUnit.getId());
                    logger.info("Executing Query: " + RETRIEVE_CLIENTADAPTERS_BY_SUBUNITID + " with subUnit id = " + subUnit.getId());
                    set = stmt.executeQuery();
                    
                    if (set != null)
                    {
                        // Declared outside the loop; a new instance is created for each row, so
                        // adapters added earlier are not overwritten.
                        ClientAdapter clientAdapter = null;

                        while(set.next())
                        {
                            // Creating Client Adapter.
                            clientAdapter = new ClientAdapter();
                            clientAdapter.setId(set.getInt(CLIENTADAPTERS_COL_ADAPTERID));
                            clientAdapter.setName(set.getString(CLIENTADAPTERS_COL_NAME));
                            clientAdapter.setEndpoint(set.getString(CLIENTADAPTERS_COL_ENDPOINT));
                        
                            // Adding this ClientAdapter to the SubUnit
                            subUnit.addClientAdapter(clientAdapter);
                        }
                        
                        //Closing result set
                        set.close();
                    } 
                }  
            }  
            
        } 
        catch (SQLException e)
        {
    		// The Get Subunit has failed.  
        	logger.info(MessageFormat.format(rb.getString("MM_MESSAGE_CANNOT_RETRIEVE_SUBUNIT"), artifacts));  
            // Besides the logged bundle message, the stack trace goes to standard error before the
            // exception is handed on.
            e.printStackTrace();
            // The key passed here differs from the key used for the logged message just above;
            // both refer to the retrieve failure.
            handleException("MM_RET_MESSAGE_CANNOT_RETRIEVE_SUBUNIT", e);
        } 
        finally 
        {   
            // Receives whichever statement and result set were assigned last; a failure partway
            // through the chain leaves the current pair to be released here.
            disconnect(conn, stmt, set);
        }
        
        // Logs the returned SubUnit, which is null when no row matched.
        logger.exiting(this.getClass().getName(),"retrieveSubUnitByDirectory", new Object[] { subUnit } );
        return subUnit;    
    }
    
    
    /**
     * Update Last Import from SubUnit object for given Unique identifier.
     *
     * @param subUnit SubUnit object which has new lastImport time.
     *
     * @return Integer corresponding to number of records updated in the database.
     * @exception TransientException TransientException may be transient or non-transient.
     */
    public int updateLastImportedForID(SubUnit subUnit) 
    	throws com.ibm.exception.TransientException
    {
        // Holds the SubUnit itself so the entering log shows the whole object passed in.
        Object[] artifacts = {subUnit};
        logger.entering(this.getClass().getName(),"updateLastImportedForID", artifacts);
        Connection conn = null;
        PreparedStatement stmt = null;
        int updated = 0;
        
        try
        {
            // Get Connection
            conn = connect();
            
            //Create Prepared Statement 
            stmt = conn.prepareStatement(UPDATE_LAST_IMPORTED_FOR_ID);
        
            // Set Parameters
            stmt.setString(1, subUnit.getLastImported());
            // The id selects the row; an id with no SUBUNIT row updates nothing.
            stmt.setInt(2, subUnit.getId());              
            
            // Debug logging.
            logger.info("Executing Query: " + UPDATE_LAST_IMPORTED_FOR_ID + " with " + subUnit.getLastImported() + " for " + subUnit.getId());
            // executeUpdate returns the affected row count: 0 when no row has this id, and
            // normally 1 when it exists.
            updated = stmt.executeUpdate();
            // The logged count is the same value returned to the caller.
            logger.info("Updated " + updated + " records.");
        }
        catch (SQLException e)
        {
       		// The ResetLastImport call has failed.  
        	logger.info(MessageFormat.format(rb.getString("MM_MESSAGE_CANNOT_UPDATE_LASTIMPORTED"), subUnit.getLastImported(), subUnit.getId()));  
            // The failure message above is formatted with the last-imported value as the first
            // argument and the id as the second.
            e.printStackTrace();
            handleException("MM_RET_MESSAGE_CANNOT_UPDATE_LASTIMPORTED", e);
        }
        finally
        {
            // The two-argument disconnect is used because this method opens no result set.
            disconnect(conn,stmt);
        }

        // Logs the row count boxed as an Integer, matching the returned value.
        logger.exiting(this.getClass().getName(),"updateLastImportedForID", new Object[] {Integer.valueOf(updated)});        
        return updated;
    }    
    
    
    /**
     * Retrieve list of ServerAdapters based on their type.
     *
     * @param type ServerAdapter type.
     *
     * @return List of ServerAdapters corresponding to given type.
     * @exception TransientException possibly transient or non-transient.
     */
    public List<ServerAdapter> retrieveServerAdaptersByType(String type) 
    	throws com.ibm.exception.TransientException
    {
        Object[] artifacts = {type};
        logger.entering(this.getClass().getName(),"retrieveServerAdaptersByType", artifacts);
        Connection conn = null;
        PreparedStatement stmt = null;
        // Created before the query runs, so a type with no matching rows yields an empty list
        // rather than null.
        ArrayList<ServerAdapter> serverAdapters = new ArrayList<ServerAdapter>();
        ResultSet set = null;
        
        try 
        {
            // Each call opens its own connection; nothing is kept between calls.
            conn = this.connect();
            stmt = conn.prepareStatement(RETRIEVE_SERVERADAPTERS_BY_TYPE);
            stmt.setString(1, type);
            logger.info("Executing Query: " + RETRIEVE_SERVERADAPTERS_BY_TYPE + " with " + type);
            
            // Each returned row becomes one ServerAdapter, in the order the database returns them.
            set = stmt.executeQuery();
            
            if (set != null)
            {
                while(set.next())
                {
                    // Creating Server Adapter.
                    ServerAdapter serverAdapter = new ServerAdapter();
                    serverAdapter.setId(set.getInt(SERVERADAPTERS_COL_ADAPTERID));
                    serverAdapter.setName(set.getString(SERVERADAPTERS_COL_NAME));
                    serverAdapter.setEndpoint(set.getString(SERVERADAPTERS_COL_ENDPOINT));
                    serverAdapter.setType(set.getString(SERVERADAPTERS_COL_TYPE));
                
                    // Unlike the sub-unit retrieval, rows are not filtered by adapter id here.
                    serverAdapters.add(serverAdapter);
                }
                
                //Closing result set
                set.close();
            }
            
            // Closing PrepareStatement
            if (stmt != null)
            	stmt.close();
       	}
        catch (SQLException e)
        {
    		// The Get ServerAdapters has failed.  
        	logger.info(MessageFormat.format(rb.getString("MM_MESSAGE_CANNOT_RETRIEVE_SUBUNIT"), artifacts));  
            // Failures here are reported with the same subunit message keys as
            // retrieveSubUnitByDirectory, with the type as the format argument.
            e.printStackTrace();
            handleException("MM_RET_MESSAGE_CANNOT_RETRIEVE_SUBUNIT", e);
        }
        finally
        {
            // Called even after the explicit closes above, so the same statement and result set
            // are passed to disconnect again.
            disconnect(conn, stmt, set);
        }
        
        // The exit log records the type argument rather than the returned list.
        logger.exiting(this.getClass().getName(),"retrieveServerAdaptersByType", artifacts);
        
        // Returns the ArrayList typed as a List, holding every adapter read, or none when no row
        // matched.
        return (List<ServerAdapter>)serverAdapters;
    }
}
