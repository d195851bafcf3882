/*
 * Hands out and takes back pooled ExtendedGDAObject instances through one process-wide manager
 * obtained with getInstance. One of the create methods must run before getGdaObject returns
 * anything other than null. Each create method builds the underlying RsmConnectionPool from XMS,
 * JMS, MQ or configuration-driven settings, and only the first call that finds no pool has any
 * effect. Callers pair getGdaObject with returnGdaObject, and clearConnectionPool or
 * destroyConnection tear the pooled objects down.
 */
package com.ibm.iif.ims.adapt.rsm;

import com.ibm.GDAExtensions.ExtendedGDAObject;
import com.ibm.swservices.exception.TransientException;

import java.util.logging.Logger;

/**
 * Single manager instance that owns the pool of GDA Objects
 */
public class RsmConnectionManager 
{   
		
	private static RsmConnectionManager instance = null;
	

	protected Logger m_log = Logger.getLogger(this.getClass().getName());

    private RsmConnectionPool pool;

    protected RsmConnectionManager() {
    	
    }

	/**
	 * Synchronized so two threads racing on the first call cannot each construct a manager.
	 */
	public static synchronized RsmConnectionManager getInstance() {
		if (instance == null) {
          	instance = new RsmConnectionManager();
         }	
	return instance;
	}	

    /**
     * Create the connection pool for XMS connections, if not created yet
     */
    public synchronized void createGDAObjectXMS(String initialContext,String serviceId, String servicePath, int noOfConnection,int timeout) throws TransientException {
	// Later create calls leave the existing pool untouched, even when they pass different settings
	// or a different transport.
	if (pool == null) {
        m_log.info("Creating Connection Pool");
        pool = RsmConnectionPool.getInstanceXMS(initialContext,serviceId, servicePath, noOfConnection, timeout);
    }
    }
    public synchronized void createGDAObjectJMS(String host, long port, String broker, String initialContextFactory, String providerUrl, String[] jardir, String serviceId, String servicePath, int noOfConnection,int timeout) throws TransientException {
    	if (pool == null) {
            m_log.info("Creating Connection Pool");
            pool = RsmConnectionPool.getInstanceJMS(host, port, broker, initialContextFactory, providerUrl, jardir, serviceId, servicePath, noOfConnection, timeout);
        }
    }

    public synchronized void createGDAObjectMQ(String host, String mqChannel, String qManager, String serverID, String serverPath, int noOfConnection,int timeout) throws TransientException {
    if (pool == null) {
        m_log.info("Creating Connection Pool");
        pool = RsmConnectionPool.getInstanceMQ(host, mqChannel, qManager, serverID, serverPath, noOfConnection, timeout);
    }
    }
    
    public synchronized void createGDAObject() throws TransientException {
        if (pool == null) {
            m_log.info("Creating Connection Pool from config");
            pool = RsmConnectionPool.getInstance();
        }
        }
    public String getConnectionPoolStatus() {
        if(pool!=null)
            return pool.getConnectionPoolStatus();
        else
            return "Connection Pool Not Initialized";
    }

    /**
     * Destroys the pooled objects but keeps the pool reference, so the next getGdaObject creates
     * fresh objects within the same limits.
     */
    public synchronized void clearConnectionPool() {
        if(pool!=null) {
            pool.destroyConnection();
        }
    }
        
    public synchronized void destroyConnection() {
        if(pool!=null) {
            pool.destroyConnection();
        }
        // stop the Session Manager.
        RsmSession.getInstance().startSessionManager(false );
    }

    /**
     * Returns null instead of throwing when no create method has been called; otherwise it blocks
     * or throws just as RsmConnectionPool.checkout does.
     */
    public ExtendedGDAObject getGdaObject() throws TransientException {
        if(pool!=null)
            return pool.checkout();
        return null;
    }
    
    /**
     * Silently ignored before the pool exists.
     */
    public void returnGdaObject(ExtendedGDAObject m_gdaObject) {
        
        if (pool != null) {
            pool.checkin(m_gdaObject);
        }
            
    
    }

	public static void setClientInfo(String clientInfo) {
		RsmConnectionPool.setClientInfo (clientInfo);
	}

}
