/*
 * Caches current-data responses and arbitrary objects under string keys in one ObjectGrid map,
 * shared by every instance through a static grid that the first constructor builds. Reads open a
 * session on that grid, look the key up and hand back null on a miss or on a grid error. Writes
 * put into the same map inside a begin/commit transaction and report success as a boolean. The
 * async variants touch no map here; instead they publish each key/value pair, with a TimeToLive
 * property, to a JMS queue found by JNDI name. A per-instance time to live replaces a 0 passed to
 * any update method.
 */
package com.ibm.iss.iic.das.cache;

import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse;
import com.ibm.iss.iic.das.publisher.SIBusPublisher;
import com.ibm.websphere.objectgrid.ObjectGrid;
import com.ibm.websphere.objectgrid.ObjectGridException;
import com.ibm.websphere.objectgrid.ObjectGridManager;
import com.ibm.websphere.objectgrid.ObjectGridManagerFactory;
import com.ibm.websphere.objectgrid.ObjectMap;
import com.ibm.websphere.objectgrid.Session;
import com.ibm.websphere.objectgrid.plugins.TransactionCallbackException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Java class that implements data caching.
 * 
 * 
 */
public class ObjectGridDataCaching implements CachingData {
	public static final String COPYRIGHT =
            "\n" +
		    "\n" +
		    "Licensed Materials - Property of Example Corp\n" +
		    "\n" +
		    "Example Integrated Information Core PID 5724-Y59IB\n" +
		    "\n" +
		    "(C) Copyright Example Corp. 2011, All Rights Reserved\n" +
		    "\n" +
		    "US Government Users Restricted Rights - Use, duplication or\n" +
		    "disclosure restricted by GSA ADP Schedule Contract with\n" +
		    "Example Corp.\n" +
		    "\n";

	private static final String ObjectGridName = "DSAObjectGrid";
	private static final String DSAOMapName  = "DSADataCache";
	/**
	 * Property name under which the asynchronous updates carry their time to live in the published
	 * message properties.
	 */
	private static final String Time_To_LIVE  = "TimeToLive";
	/**
	 * Starting value of the per-instance default, which is substituted wherever an update method
	 * receives a time to live of 0.
	 */
	private static final int Default_Time_To_LIVE  = 600;
	
	private int timeToLive = Default_Time_To_LIVE;
	
	/**
	 * Static, so one grid and its single map serve every ObjectGridDataCaching instance; it stays
	 * null until init creates it.
	 */
	private static ObjectGrid og = null;
	/**
	 * The classname to be logged.
	 */
	private static final String CLASS_NAME = ObjectGridDataCaching.class
			.getCanonicalName();

	/**
	 * Reference to the logger.
	 */
	private static Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Default constructor.
	 */
	public ObjectGridDataCaching() {		
		init();
	}

	/**
	 * Stores the default before init runs; unlike the grid, this value belongs to this instance
	 * alone.
	 */
	public ObjectGridDataCaching(int timeToLive) {		
		setTimeToLive(timeToLive);
		init();
	}

	/**
	 * Builds the grid only when no earlier instance has done so, so later constructors reuse the
	 * existing grid. The map is defined before initialize because maps are declared on a grid
	 * before it is initialized. Any ObjectGridException is logged and not rethrown, so the
	 * constructor still returns.
	 */
	private void init() {
		final String methodName = "init";
		if (og == null) {
		    ObjectGridManager oGridManager = ObjectGridManagerFactory.getObjectGridManager();

		    try {
		      og = oGridManager.createObjectGrid(ObjectGridName, true);
		      og.defineMap(DSAOMapName);
		      og.initialize();
		    } catch (ObjectGridException e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		    }
		}
	}
	
	@Override
	public ICurrentDataResponse getValue(String instanceURI) {
		final String methodName = "getValue";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		
		ICurrentDataResponse cacheDataResponse = null;
	    try {
			    Session sess = og.getSession();
				ObjectMap cache = sess.getMap(DSAOMapName);
				// The containsKey check lets a missing key fall through to the null result without
				// calling get.
				if (cache.containsKey(instanceURI)){
					Object obj  = cache.get(instanceURI);
					if(obj instanceof ICurrentDataResponse){
						return (ICurrentDataResponse)obj;
					}
				}
				
		} catch (TransactionCallbackException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		} catch (ObjectGridException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return cacheDataResponse;
	}

	@Override
	public ICurrentDataResponse[] getDataResponses(
			ICurrentDataRequest[] currentDataRequest) {
		final String methodName = "getDataResponses";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		ICurrentDataResponse[] cacheDataResponses =null;
		ArrayList<ICurrentDataResponse> currentResponses = new ArrayList<ICurrentDataResponse>();
		if(currentDataRequest!=null && currentDataRequest.length>0){
			for (int i = 0; i < currentDataRequest.length; i++) {
				String instanceURI = currentDataRequest[i].getInstanceURI();
				ICurrentDataResponse currentResponse= getValue(instanceURI);
				// Any earlier hits collected in currentResponses are dropped here.
				if(currentResponse ==null){
					cacheDataResponses =null;
					return cacheDataResponses;
				}else{
					currentResponses.add(currentResponse);
				}
				
			}
			// Sized from the list, so the array holds exactly one response per request, in request
			// order.
			cacheDataResponses = currentResponses.toArray(new ICurrentDataResponse[currentResponses.size()]);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return cacheDataResponses;
	}

	@Override
	public Object getCacheValue(String cachekey) {
		final String methodName = "getCacheValue";
		
		Object cacheObj = null;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
	    try {
			    Session sess = og.getSession();
				ObjectMap cache = sess.getMap(DSAOMapName);
				sess.begin();
				cacheObj = cache.get(cachekey);
				sess.commit();
		} catch (TransactionCallbackException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		} catch (ObjectGridException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return cacheObj;
	}

	@Override
	public boolean putCacheValue(String cachekey, Object cacheObj) {
		final String methodName = "putCacheValue";
		boolean ret = false;
		
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
	    try {
			    Session sess = og.getSession();
				ObjectMap cache = sess.getMap(DSAOMapName);
				sess.begin();
				cache.put(cachekey, cacheObj);
				sess.commit();
				// Reached only after commit returns, so true means the put was committed.
				ret = true;
		} catch (TransactionCallbackException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		} catch (ObjectGridException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;

	}
	
	@Override
	public synchronized boolean updateValue(String cachekey, Object cacheObj, int timeToLive) {
		final String methodName = "updateValue";
		boolean ret = false;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
	    try {
	    	if(timeToLive==0)
	    		timeToLive = this.timeToLive;
	    	
			Session sess = og.getSession();
			ObjectMap cache = sess.getMap(DSAOMapName);
			// Applied to the session's map handle before the transaction begins, so the put that
			// follows is made with this value in force.
			cache.setTimeToLive(timeToLive);
			sess.begin();
			cache.put(cachekey, cacheObj);
			sess.commit();
			ret = true;
		} catch (TransactionCallbackException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		} catch (ObjectGridException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	@Override
	public synchronized boolean updateValue(String instanceURI,
			ICurrentDataResponse currentDataResponse, int timeToLive) {
		final String methodName = "updateValue";
		boolean ret = false;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
	    try {
	    	if(timeToLive==0)
	    		timeToLive = this.timeToLive;
	    	
			Session sess = og.getSession();
			ObjectMap cache = sess.getMap(DSAOMapName);
			cache.setTimeToLive(timeToLive);
			sess.begin();
			cache.put(instanceURI, currentDataResponse);
			sess.commit();
			ret = true;
		} catch (TransactionCallbackException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		} catch (ObjectGridException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	@Override
	public synchronized boolean asyncUpdateValue(String cachekey, Object cacheObj,
			int timeToLive) {
		final String methodName = "asyncUpdateValue";
		boolean ret = false;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			
			if(timeToLive==0)
	    		timeToLive = this.timeToLive;
			
			// One-entry map of key to value, sent as the message body.
			HashMap<String, Object> objMap = new  HashMap<String,Object>();
			objMap.put(cachekey, cacheObj);
			HashMap<String, Object> props = new  HashMap<String,Object>();
			props.put(Time_To_LIVE, timeToLive);
			SIBusPublisher publisher = new SIBusPublisher();                     
            // The first two arguments are JNDI names for the connection factory and the
            // destination queue.
            publisher.jndiQueuePublish("jms/das.qcf", "jms/das.cache.q", objMap,props, 0L);
            ret = true;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	@Override
	public synchronized boolean asyncUpdateValue(String instanceURI,
			ICurrentDataResponse currentDataResponse, int timeToLive) {
		final String methodName = "asyncUpdateValue";
		boolean ret = false;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			
			if(timeToLive==0)
	    		timeToLive = this.timeToLive;
			
			HashMap<String, Object> objMap = new  HashMap<String,Object>();
			objMap.put(instanceURI, currentDataResponse);
			HashMap<String, Object> props = new  HashMap<String,Object>();
			props.put(Time_To_LIVE, timeToLive);
			SIBusPublisher publisher = new SIBusPublisher();                     
            publisher.jndiQueuePublish("jms/das.qcf", "jms/das.cache.q", objMap,props, 0L);
            ret = true;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	@Override
	public synchronized boolean updateDataResponses(
			ICurrentDataResponse[] currentDataResponses, int timeToLive) {
		final String methodName = "updateDataResponses";
		boolean ret = false;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			
			if(timeToLive==0)
	    		timeToLive = this.timeToLive;
			
			for (int i = 0; i < currentDataResponses.length; i++) {
				Session sess = og.getSession();
				ObjectMap cache = sess.getMap(DSAOMapName);
				cache.setTimeToLive(timeToLive);
				sess.begin();
				// Keyed by the response's own instance URI, so a later getValue with that URI
				// returns it.
				cache.put(currentDataResponses[i].getInstanceURI(), currentDataResponses[i]);
				sess.commit();
			}
			ret = true;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	@Override
	public synchronized boolean asyncUpdateDataResponses(
			ICurrentDataResponse[] currentDataResponses, int timeToLive) {
		final String methodName = "asyncUpdateDataResponses";
		boolean ret = false;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			if(timeToLive==0)
	    		timeToLive = this.timeToLive;
			
			for (int i = 0; i < currentDataResponses.length; i++) {
				HashMap<String, Object> objMap = new  HashMap<String,Object>();
				objMap.put(currentDataResponses[i].getInstanceURI(), currentDataResponses[i]);
				HashMap<String, Object> props = new  HashMap<String,Object>();
				props.put(Time_To_LIVE, timeToLive);
				SIBusPublisher publisher = new SIBusPublisher();                     
	            publisher.jndiQueuePublish("jms/das.qcf", "jms/das.cache.q", objMap,props, 0L);
			}
            ret = true;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}

	@Override
	public Object removeCacheValue(String cachekey) {
		return null;
	}
	
	@Override
	public Set getCacheKeys(){
		
		return null;	
	}
	
	/**
	 * Changes only the default that later update calls on this instance substitute for a time to
	 * live of 0.
	 */
	public void setTimeToLive(int timeToLive){
		this.timeToLive = timeToLive;
	}
	
	public int getTimeToLive(){
		return this.timeToLive;
	}

}
