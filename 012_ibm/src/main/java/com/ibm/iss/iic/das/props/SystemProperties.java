package com.ibm.iss.iic.das.props;

import com.ibm.iss.iic.das.locator.ResourceLocator;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A system property entry (realm, category, name, type, value, description)
 */
public class SystemProperties implements Serializable {
	
	private static final long serialVersionUID = -8513880791608776525L;

	public static final String COPYRIGHT = 
		   ("\n\n"+
			"Licensed Materials - Property of IBM"+"\n\n"+
			"IBM Integrated Information Core PID 5724-Y59IB"+"\n\n"+
			"(C) Copyright IBM Corp. 2011, All Rights Reserved"+"\n\n"+
			"US Government Users Restricted Rights - Use, duplication or\n"+
			"disclosure restricted by GSA ADP Schedule Contract with\n"+
			"IBM Corp."+"\n\n");	
    
	/**
	 * SQL statement to retrieve all system properties of the System realm
	 */
	private static String findAllSystemProperties =
		"SELECT * FROM IIC.SysProps where realm='System'";	
	private static final String CLASS_NAME = SystemProperties.class.getCanonicalName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * Null until the first load succeeds; after that the same map is returned on every call and
	 * the table is not read again.
	 */
	private static HashMap<String, Object> sysprops = null;
	   
    private String realm;
    private String category;
    private String name;
    private String value;
    private String type;
    private String description;

	/**
	 * Constructor setting individual parameters
	 * @param realm Value of type String
	 * @param category Value of type String
	 * @param name Value of type String
	 * @param type Value of type String
	 * @param value Value of type String
	 * @param description Value of type String
	 */
	public SystemProperties(String realm, String category, String name, String type,
			String value, String description) {
		this.realm = realm;
		this.category = category;
		this.name = name;
		this.type = type;
		this.value = value;
		this.description = description;

	}   
	/**
     * Retrieve the realm
     * @return the realm
     */
    public String getRealm() {
        return this.realm;
    }

    /**
     * Set the realm
     * @param realm
     */
    public void setRealm(String realm) {
        this.realm = realm;
    }
	/**
     * Retrieve the category
     * @return the category
     */
    public String getCategory() {
        return this.category;
    }

    /**
     * Set the category
     * @param category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Retrieve the name
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Set the name
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Retrieve the value
     * @return the value
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Set the value
     * @param value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Retrieve the type
     * @return the type
     */
    public String getType() {
        return this.type;
    }

    /**
     * Set the type
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }


    /**
     * Retrieve the description
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Set the description
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Retrieve the system properties from the system property table in the database.
     * The result is loaded once and cached, keyed by "category/name".
     *  
     * @return HashMap&lt;String,SystemProperties&gt;
     * 
     * @throws Exception
     */
	public static HashMap<String,Object> getAllSystemProperties() throws Exception {

    	final String methodName = "getAllSystemProperties";
    	if (logger.isLoggable(Level.FINE))
    		logger.entering(CLASS_NAME, methodName);
    	// The null check and the assignment below are not synchronized, so concurrent first
    	// callers may each query the table; each builds its own map, and the last assignment wins.
    	if(sysprops == null){
    		// This local map shadows the static field and fills separately, so a failed load never
    		// leaves a partial map in the cache.
    		HashMap<String, Object> sysprops = new HashMap<String,Object>();
    		Connection conn = null;
    		try {
    			conn = ResourceLocator.singleton().getDataSource().getConnection();
    			if (logger.isLoggable(Level.FINE)) {
    				logger.finest("Open DB Connection for SystemProperties getAllSystemProperties()");
    			}
    			Statement stmt = conn.createStatement();
    			ResultSet res = null;
    			res = stmt.executeQuery(findAllSystemProperties);
    			while (res.next()) {

    				String realm = res.getString("Realm");
    				String category = res.getString("Category");
    				String name = res.getString("Name");
    				if (logger.isLoggable(Level.FINE))
    				{
    					logger.fine("System Property category/name = " + category + "/" + name);
    				}
    				String type = res.getString("Type");
    				String value = res.getString("Value");
    				String description = res.getString("Description");
    				SystemProperties sp = new SystemProperties(realm, category, name, type, value, description);
    				// The key is category + "/" + name, for example "Net/port"; a later row with
    				// the same category and name replaces the earlier one, and null columns give
    				// keys such as "null/port".
    				sysprops.put(category + "/" + name, sp);
    			}
    			res.close();
    			// The connection is closed here and again in finally; the second close is reached
    			// on both the success and failure paths.
    			conn.close();
    			if (logger.isLoggable(Level.FINE)) {
    				logger.finest("DB Connection closed for SystemProperties getAllSystemProperties()");
    			}
    		} catch (Exception e) {
    			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
    			// The exception is rethrown after logging, so the cache stays null and the next
    			// call retries the query.
    			throw e;
    		} finally {
    			if (conn != null) {
    				try {
    					conn.close();
    				} catch (Exception e) {
    					if (logger.isLoggable(Level.FINE))
    						logger.fine("Subscription connection close exception");
    				}
    			}
    		}
    		// Cache only a completely loaded map
    		SystemProperties.sysprops = sysprops;
    	}
		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASS_NAME, methodName);
		return SystemProperties.sysprops;
    	
   
    }
}
