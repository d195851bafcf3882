package com.ibm.frameworks.industrial.servicefactory;

import com.ibm.exception.ServiceNotFoundException;
import com.ibm.frameworks.industrial.dao.IICCoreServicesThrowLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 *  Implements the Singleton design pattern. The "Throw Logger" pattern is used
 * Calling getSingleton() will give the user the one instance of the factory
 */
public class JndiServiceFactory implements Serializable {

	static final long serialVersionUID = -6305358015723288094L;
	private final static String copyWriteStmt=
			"/** \n"+
			"\t * (C)Copyright IBM Corp. 2004, 2003 \n"+
			"\t * ALL RIGHTS RESERVED \n"+
			"\t */";
    private transient InitialContext initialContext= null;
    /**
     * The cache is transient and so is not restored by deserialization, leaving it null in a
     * deserialized instance; only getSingleton's instance is created through the constructor.
     */
    private transient Hashtable table = new Hashtable();
    private static JndiServiceFactory isingleton = null;

    /**
    * Returns the single instance, creating it on first use.
    */
    public static JndiServiceFactory getSingleton() {
        // The null check and assignment are not synchronized, so two threads arriving together can
        // each build an instance and one replaces the other.
        if (isingleton == null)
            isingleton = new JndiServiceFactory();
        return isingleton;
    }

    /**
    * Look up the object.
    * @param serviceName a String with the name of the object.
    */
    public Object lookupObject(String serviceName) throws ServiceNotFoundException {
        try {
            // The InitialContext is created on first lookup and reused; a failure here is a
            // NamingException and takes the same logging path as a failed lookup.
            if (initialContext == null)
                initialContext = new InitialContext();
            return initialContext.lookup(serviceName);
        }
        catch (NamingException ne) {
        	ArrayList parms = new ArrayList();
        	parms.add(serviceName);
        	// The failure is logged with the requested name before being rethrown, so the caller
        	// gets only the explanation text.
        	IICCoreServicesThrowLogger.logMethodException(ne, this.getClass().getName(), "lookupObject", parms);
            throw new ServiceNotFoundException(ne.getExplanation());
        }
    }

    /**
    * Gets the target object, caching it after the first lookup.
    * @param jndiName a String with the name of the object.
    */
    protected Object getTargetObject(String jndiName) throws ServiceNotFoundException {

        Object obj = table.get(jndiName);
        // A null from the table means "not cached yet", so a name is looked up again on every call
        // until a non-null object is found; null results are never stored.
        if (obj == null) {
            obj = lookupObject(jndiName);
            if (obj == null)
                throw new ServiceNotFoundException(jndiName + " not found");
            table.put(jndiName, obj);
        }
        return obj;

    }

    /**
    * Gets a connection from the target DataSource.
    * @param jndiName a String with the name of the DataSource.
    */
    public Connection getTargetDatasource(String jndiName) throws java.sql.SQLException, ServiceNotFoundException {

        // Throws ClassCastException if the name is bound to something other than a DataSource;
        // each call asks the pool for a new connection.
        DataSource ds = (DataSource) getTargetObject(jndiName);
        return ds.getConnection();

    }
    
    /**
     * This will close an existing connection
     * @param conn
     */
    public void closeConnection(Connection conn){
    	try{
    		if(conn != null){
    			conn.close();
    		}
    	}catch(SQLException sqle){
        	// A failed close is logged and swallowed so the caller's cleanup path never throws.
        	ArrayList parms = new ArrayList();
        	parms.add(conn);
        	IICCoreServicesThrowLogger.logMethodException(sqle, this.getClass().getName(), "closeConnection", parms );
    	}
    }

	/**
	 * @return Returns the copyWriteStmt.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
