/*
 * Looks up objects bound in JNDI, such as EJB homes, data sources, JMS factories and queues, and
 * object caches, through one InitialContext owned by the shared instance from singleton(). Most
 * methods check a synchronized map keyed by the exact JNDI name before asking the naming service,
 * and store each found object there so later calls skip the lookup. Several getters try the
 * java:comp/env/ form of a name first and retry the bare name when getRemoteObject throws
 * NameNotFoundException. Many other failures are logged and end in a null return.
 */
package com.ibm.iss.iic.das.locator;

import com.ibm.websphere.cache.DistributedMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 * This class is used to locate the resources. Global JNDI information is cached
 * into a HashMap.
 */
public class ResourceLocator {
    private static final String CLASS_NAME = ResourceLocator.class
	    .getCanonicalName();
    private static Logger logger = Logger.getLogger(CLASS_NAME);

    private static ResourceLocator mySingleton = null;
    /**
     * Keys are name strings exactly as passed, so "java:comp/env/jdbc/X" and "jdbc/X" are separate
     * entries; a value stored by one method is returned unchanged by any other method asked for
     * the same name.
     */
    private Map<String, Object> cache;
    private InitialContext ic;

    /**
     * The map is created before the context so it exists even when InitialContext creation fails;
     * that failure is only logged, leaving ic null while singleton() still returns the instance.
     */
    protected ResourceLocator() {
	String methodName = "ResourceLocator";
	try {
	    cache = Collections.synchronizedMap(new HashMap<String, Object>());
	    ic = new InitialContext();
	} catch (Exception e) {
	    logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
	}
    }

    /**
     * Synchronized on the class so concurrent first calls create only one instance; it is never
     * reset afterwards.
     */
    public synchronized static ResourceLocator singleton() {
	if (mySingleton == null)
	    mySingleton = new ResourceLocator();

	return mySingleton;
    }

    /**
     * On a miss the looked-up object is narrowed to c before caching, so a hit returns the
     * narrowed object directly; lookup or narrow failures propagate and cache nothing.
     */
    public Object getEJBRemoteInterface(String name, Class c) throws Exception {
	Object home = cache.get(name);
	if (home == null) {
	    java.lang.Object o = ic.lookup(name);
	    home = PortableRemoteObject.narrow(o, c);
	    cache.put(name, home);
	}

	return home;
    }

    public Object getEJBLocalInterface(String name) throws Exception {
	Object home = cache.get(name);
	if (home == null) {
	    home = ic.lookup(name);
	    cache.put(name, home);
	}

	return home;
    }
    
    /**
     *  for default cache 
     * @throws NamingException 
     */
    public DistributedMap getDefaultObjectCache() throws NamingException {
    	String methodName = "getDefaultObjectCache";
    	DistributedMap tempCacheMap = null;
    	try {
    		// Yields null rather than throwing when the lookup fails, because getObjectCache logs
    		// and absorbs every Exception.
    		tempCacheMap = getObjectCache("service/cache/dataserverCache");
    		return tempCacheMap;
    	} catch (NameNotFoundException e) {
    		logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
    		throw e;
    	}

    }

    /*
     * Looks up an object cache by its JNDI name; returns null if the lookup fails.
     */
    public DistributedMap getObjectCache(String cache_jndi_name) throws NamingException {
    	String methodName = "getObjectCache";
		DistributedMap tempCacheMap = null;
		try {
			// Bypasses the name map, so every call asks the naming service; a bound object that is
			// not a DistributedMap raises ClassCastException, which the catch also turns into
			// null.
			tempCacheMap = (DistributedMap) ic.lookup(cache_jndi_name);
		} catch (Exception e) {
		   logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}

		return tempCacheMap;
    }
    
    /**
     * If both names are missing, the second NameNotFoundException propagates; other lookup errors
     * come back as null from getRemoteObject.
     */
    public DataSource getDataSource() throws NamingException {
		DataSource dataSource = null;
		try {
		    // find resource-ref data source
		    dataSource = (DataSource) getRemoteObject ("java:comp/env/jdbc/IICDBDS");
		} catch (NameNotFoundException e) {
		    // find global data source
		    dataSource = (DataSource) getRemoteObject ("jdbc/IICDBDS");
		}
	
		return dataSource;
    }
    /**
     * Gets a DataSource object registered under jdbc name.
     * If not found, try using the global (non resource-ref) data source
     * @param jdbc_name jdbc name
     */
	public DataSource getDataSource(String jdbc_name) throws NamingException {
		String methodName = "getDataSource";
		DataSource dataSource = null;
		// For "jdbc/X" the lookups are "java:comp/env/jdbc/X" then "jdbc/X"; an exception from the
		// fallback inside the first catch is not caught by the second, while a wrong-typed object
		// is logged and yields null.
		try {
		    // find resource-ref data source
		    dataSource = (DataSource) getRemoteObject ("java:comp/env/" + jdbc_name);
		} catch (NameNotFoundException e) {
		    // find global data source
		    dataSource = (DataSource) getRemoteObject (jdbc_name);
		} catch (Exception e){
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
	
		return dataSource;
	}

	public DataSource getNonReferenceDataSource(String jdbc_name) throws NamingException {
		String methodName = "getNonReferenceDataSource";
		DataSource dataSource = null;
		// A missing global name is logged here and rethrown.
		try {
		    // find global data source
		    dataSource = (DataSource) getRemoteObject (jdbc_name);
		} catch (NamingException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		    throw e;
		}
	
		return dataSource;
	}
	
    /*
     * Generic method to find anything registered in jndi.
     */
    public Object getRemoteObject(String jndiName) throws NameNotFoundException
    {
    	String methodName = "getRemoteObject";
        // A cached entry returns without contacting the naming service; put follows lookup inside
        // the try, so a failed lookup caches nothing and other errors are logged with null
        // returned.
        Object obj = cache.get(jndiName);
        
        try
        {
            if (obj == null)
            {        	
                obj = ic.lookup(jndiName);
                cache.put(jndiName, obj);    
             }
        } catch (NameNotFoundException e) {
        	// The new exception carries neither the name nor the original as cause; callers in
        	// this class use only its type to pick the fallback name.
        	throw new NameNotFoundException();
        } catch (Exception e) {    
        	 logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);         
        }
        
        return obj;
    }

    /**
     * Gets an object bound under the given JNDI name, caching the result.
     * Examples) java:comp/env/URLDrill (environment entry)
     *           java:comp/env/jdbc/IICDB (resource)
     */
    public Object getResourceObject(String jndiName) throws NameNotFoundException
    {
    	String methodName = "getResourceObject";
        // Same steps as getRemoteObject over the same map, so both return the same object for a
        // name.
        Object obj = cache.get(jndiName);
        
        try
        {
            if (obj == null)
            {        	
                obj = ic.lookup(jndiName);
                cache.put(jndiName, obj);    
             }
        } catch (NameNotFoundException e) {
        	throw new NameNotFoundException();
        } catch (Exception e) {    
        	 logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);         
        }
        
        return obj;
    }


    /**
     * Get queue connection factory
     * 
     * @param name -
     *            jndi name for the queue connection factory
     * @return QueueConnectionFactory, or null if the lookup fails
     */
    public QueueConnectionFactory getQueueConnectionFactory(String name) {
		String methodName = "getQueueConnectionFactory";
		// This cast sits outside the try, so a non-factory cached under this name throws
		// ClassCastException to the caller, while a failed lookup or cast inside the try is logged
		// and returns null.
		QueueConnectionFactory qcf = (QueueConnectionFactory) cache.get(name);
	
		try {
	
		    if (qcf == null) {
				qcf = (QueueConnectionFactory) ic.lookup(name);
				cache.put(name, qcf);
		    }
		} catch (Exception e) {
		    logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
	
		return qcf;
    }

    public ConnectionFactory getJMSConnectionFactory(String name) throws NamingException
    {
    	String methodName = "getJMSConnectionFactory";
        ConnectionFactory cf = null;

        try {
            // Same resource-reference then global order as getDataSource(String), with a
            // wrong-typed result logged and returned as null.
            cf = (ConnectionFactory)getRemoteObject("java:comp/env/" + name);
        } catch (NameNotFoundException e) {
            cf = (ConnectionFactory)getRemoteObject(name);
        } catch (Exception e) { 
        	logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
        }

        return(cf);
    }

    public Queue getQueue(String name) throws NamingException
    {
    	String methodName = "getQueue";
        Queue q = null;

        try {
            q = (Queue)getRemoteObject("java:comp/env/" + name);
        } catch (NameNotFoundException e) {
            q = (Queue)getRemoteObject(name);
        } catch (Exception e) { 
        	logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
        }

        return(q);
    }
}
