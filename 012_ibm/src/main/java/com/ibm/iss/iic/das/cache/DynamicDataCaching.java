/*
 * Wraps a DistributedMap dynamic cache so that data-server current-data responses and other
 * objects can be read, written with a time-to-live, removed and listed by string key. Each
 * constructor first checks the static cacheMap for a map under a JNDI name and asks
 * ResourceLocator only on a miss, so instances built with the same name share one map. Each
 * constructor also settles the static default timeToLive, which every update method uses when it
 * is passed zero. The update methods write straight into the map, while the async variants publish
 * key-to-object maps with a TimeToLive property through SIBusPublisher and do not touch the map.
 * Failures are logged and returned as null or false rather than thrown.
 */
package com.ibm.iss.iic.das.cache;

import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse;
import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.iss.iic.das.logger.DASMsgLogger;
import com.ibm.iss.iic.das.publisher.SIBusPublisher;
import com.ibm.websphere.cache.DistributedMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

/**
 * <code>DynamicDataCaching</code> implements <code>CachingData</code> interface. It provides
 * read, write and remove access to data held in a WebSphere <code>DistributedMap</code> dynamic cache.
 * Cache instances are shared per JNDI name.
 * <p>
 * <code>timeToLive</code> defines the lifespan in seconds assigned to each cached data-item.
 * When an update method is called with a <code>timeToLive</code> of zero, the default
 * <code>timeToLive</code> is used. The default is set by the constructors taking a
 * <code>timeToLive</code>, or otherwise read from the system property
 * <code>com.ibm.iss.iic.das.cache.CacheTimeToLive</code>, falling back to 120 seconds.
 */ 
public class DynamicDataCaching implements CachingData {
	public static final String COPYRIGHT = 
		"\n\n" + 
		"Licensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp., All Rights Reserved" + 
		"\n\n"
		;
			
	/**
	 * Shared by all instances and keyed by JNDI name; the no-arg and int constructors store under
	 * "service/cache/dataserverCache". Only non-null maps are stored, so after a failed lookup the
	 * next constructor tries the lookup again.
	 */
	private static HashMap<String, DistributedMap> cacheMap = new HashMap<String, DistributedMap> ();  
	/**
	 * Stays null if the lookup throws NamingException or returns null; each access method then
	 * gets a NullPointerException inside its try, logs it, and returns null or false.
	 */
	private DistributedMap cache;
	/**
	 * Passed as the priority argument to every timed DistributedMap put; it belongs to one
	 * instance, unlike timeToLive.
	 */
	private int priority = 1;
	/**
	 * Property key under which the async methods send the time-to-live alongside the published
	 * object map.
	 */
	private static final String Time_To_LIVE = "TimeToLive";
	private static final int Default_Time_To_LIVE = 120;
	/**
	 * Static default in seconds, shared by all instances, with -1 meaning not yet set. The
	 * int-taking constructors overwrite it for every instance, while the other constructors fill
	 * it only while it is still -1.
	 */
	private static int timeToLive = -1;
	/**
	 * Passed unchanged as the sharing-policy argument to every timed put.
	 */
	private int sharingPolicy = 2;

	/**
	 * All tracing below is gated on FINE, so message strings are only built when that level is
	 * enabled.
	 */
	private static final String CLASS_NAME = DynamicDataCaching.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * The constructor.
	 * It is the constructor of <code>DynamicDataCaching</code> that
	 * self load the timeToLive. If not yet set, it reads the system
	 * property <code>com.ibm.iss.iic.das.cache.CacheTimeToLive</code>
	 * to set <code>timeToLive</code> or defaults to <code>Default_Time_To_LIVE</code>
	 * @throws Exception
	 */	
	public DynamicDataCaching() throws Exception {
		final String methodName = "DynamicDataCaching()";
		// A map stored by an earlier instance is reused without another lookup.
		cache = cacheMap.get("service/cache/dataserverCache");
		if (cache == null) {
			try {
				cache = ResourceLocator.singleton().getDefaultObjectCache();
				if (cache != null){
					cacheMap.put("service/cache/dataserverCache", cache);
				}
			} catch (NamingException e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			}
		}
		// The property is read only while the shared default is unset. Example: "300" gives 300;
		// "abc" throws NumberFormatException, logs CDIDS5002E and falls back to 120; with no
		// property set, the default string "120" parses to 120.
		if (timeToLive == -1) {
			String ttl =
				System.getProperty("com.ibm.iss.iic.das.cache.CacheTimeToLive", Integer.toString(Default_Time_To_LIVE));
			try {
				timeToLive = Integer.parseInt(ttl);
			} catch (NumberFormatException e) {
				logger.logp (Level.WARNING, CLASS_NAME, methodName,
						DASMsgLogger.getMessage ("CDIDS5002E", null), e);
				timeToLive = Default_Time_To_LIVE;
			}
		}
	}
	
	/**
	 * Constructor of <code>DynamicDataCaching</code> that takes
	 * <code>timeToLive</code> as the argument.
	 * @param timeToLive
	 */
	public DynamicDataCaching(int timeToLive) {
		final String methodName = "DynamicDataCaching(int)";
		cache = cacheMap.get("service/cache/dataserverCache");
		if (cache == null) {
			try {
				cache = ResourceLocator.singleton().getDefaultObjectCache();
				if (cache != null){
					cacheMap.put("service/cache/dataserverCache", cache);
				}
			} catch (NamingException e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			}
		}
		// Overwrites the shared default for all instances, including ones already built. A zero is
		// stored as given, so later zero arguments to the update methods stay zero. A -1 makes the
		// next no-arg or String constructor read the property again.
		DynamicDataCaching.timeToLive = timeToLive;
	}
	
	/**
	 * Constructor of <code>DynamicDataCaching</code> that
	 * takes a cache JNDI name as the argument.  The 
	 * constructor  self load the timeToLive. If not yet set, it reads the system
	 * property <code>com.ibm.iss.iic.das.cache.CacheTimeToLive</code>
	 * to set <code>timeToLive</code> or defaults to <code>Default_Time_To_LIVE</code>
	 * @param cacheJndiName
	 * @throws Exception
	 */	
	public DynamicDataCaching(String cacheJndiName) throws Exception {
		final String methodName = "DynamicDataCaching(String)";
		// Looks the map up by the caller's name, so different names give separate maps and equal
		// names share one.
		cache = cacheMap.get (cacheJndiName);
		if (cache == null) {
			try {
				cache = ResourceLocator.singleton().getObjectCache(cacheJndiName);
				if (cache != null) {
					cacheMap.put (cacheJndiName, cache);
				}
			} catch (NamingException e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			}
		}
		// Same one-time property read as in the no-arg constructor.
		if (timeToLive == -1) {
			String ttl =
				System.getProperty("com.ibm.iss.iic.das.cache.CacheTimeToLive", Integer.toString(Default_Time_To_LIVE));
			try {
				timeToLive = Integer.parseInt(ttl);
			} catch (NumberFormatException e) {
				logger.logp (Level.WARNING, CLASS_NAME, methodName,
						DASMsgLogger.getMessage ("CDIDS5002E", null), e);
				timeToLive = Default_Time_To_LIVE;
			}
		}
	}

	/**
	 * Constructor of <code>DynamicDataCaching</code> that
	 * takes a cache JNDI name and a <code>timeToLive</code> as the arguments.
	 * @param cacheJndiName
	 * @param timeToLive
	 */
	public DynamicDataCaching(String cacheJndiName, int timeToLive) {
		final String methodName = "DynamicDataCaching(String,int)";
		cache = cacheMap.get(cacheJndiName);
		if (cache == null) {
			try {
				cache = ResourceLocator.singleton().getObjectCache(cacheJndiName);
				if (cache != null) {
					cacheMap.put (cacheJndiName, cache);
				}
			} catch (NamingException e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			}
		}
		// Same shared overwrite of the default as in the int constructor.
		DynamicDataCaching.timeToLive = timeToLive;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#getDataResponses(com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest[])
	 */
	public ICurrentDataResponse[] getDataResponses(ICurrentDataRequest[] currentDataRequest) {
		final String methodName = "getDataResponses";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		ArrayList<ICurrentDataResponse> currentResponses = new ArrayList<ICurrentDataResponse>();
		ICurrentDataResponse[] cacheDataResponses = null;
		// Null or empty input returns null, not an empty array.
		if ( (currentDataRequest != null) && (currentDataRequest.length > 0) ) {
			for (int i=0; i < currentDataRequest.length; i++) {
				String instanceURI = currentDataRequest[i].getInstanceURI();
				// The request properties may map the instanceURI to the URI
				// under which the value is cached
				Map properties = currentDataRequest[i].getProperties();
				if (properties != null) {
					// Example: a request for instance URI "a" whose properties hold "a" -> "b" is
					// looked up under key "b". Without such an entry, the instance URI itself is
					// the key.
					String modelURI = (String)properties.get((Object)instanceURI);
					if (modelURI != null) {
                        instanceURI = modelURI;
                    }
					
				}
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(new StringBuilder ("getDataResponses cache instanceURI :")
					.append(instanceURI).toString());
				}
				// retrieve from cache
				ICurrentDataResponse currentResponse = getValue(instanceURI);
				// A single miss, or a cached value that is not an ICurrentDataResponse, ends the
				// call with null and discards the responses already found. The result is therefore
				// either complete or null.
				if (currentResponse == null) {
					return cacheDataResponses;
				}
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(new StringBuilder ("getDataResponses response uri :")
					.append(currentResponse.getInstanceURI()).toString());
				}
				currentResponses.add(currentResponse);	
			}
			// The array keeps request order, with one response per request.
			cacheDataResponses = currentResponses.toArray(new ICurrentDataResponse[currentResponses.size()]);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return cacheDataResponses;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#getValue(java.lang.String)
	 */
	public ICurrentDataResponse getValue(String instanceURI) {
		final String methodName = "getValue";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		ICurrentDataResponse cacheDataResponse = null;
		try {
			// A missing key only logs CDIDS5001I at FINE level and then returns null.
			if (cache.containsKey(instanceURI) == false) {
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(DASMsgLogger.getMessage("CDIDS5001I", null));
				}
			} else {
				Object obj = cache.get(instanceURI);
				// Keys written through putCacheValue or the Object overloads can hold other types;
				// such values are treated like a miss.
				if (obj instanceof ICurrentDataResponse) {
					return (ICurrentDataResponse)obj;
			    }
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return cacheDataResponse;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#removeCacheValue(java.lang.String)
	 */
	public synchronized Object removeCacheValue(String cachekey) {
		final String methodName = "removeCacheValue";
		Object cacheObject = null;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(new StringBuilder ("removeCacheValue cachekey :")
				.append(cachekey).toString());
			}
			// Returns what DistributedMap.remove gives back for the key, or null if the call
			// throws.
			cacheObject = cache.remove(cachekey);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return cacheObject;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#getCacheValue(java.lang.String)
	 */
	public synchronized Object getCacheValue(String cachekey) {
		final String methodName = "getCacheValue";
		Object cacheObject = null;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(new StringBuilder ("getCacheValue cachekey :")
				.append(cachekey).toString());
			}
			// Unlike getValue, this returns whatever object is stored, without checking its type.
			cacheObject = cache.get(cachekey);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return cacheObject;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#putCacheValue(java.lang.String, java.lang.Object)
	 */
	public synchronized boolean putCacheValue(String cachekey,  Object cacheObj) {
		final String methodName = "putCacheValue";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(new StringBuilder ("putCacheValue cachekey :")
				.append(cachekey).toString());
			}
			// This is an untimed put, so neither this instance's priority and sharing policy nor
			// the default timeToLive apply to the entry.
			cache.put(cachekey,cacheObj);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASS_NAME, methodName);
			}
			return false;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#updateValue(java.lang.String, java.lang.Object, int)
	 */
	public synchronized boolean updateValue(String cachekey,  Object cacheObj, int timeToLive) {
		final String methodName = "updateValue";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			// Zero selects the shared default. Example: with the default left at 120,
			// updateValue(k, v, 0) stores the entry for 120 seconds, while any non-zero argument,
			// negative ones included, goes to put unchanged.
			if (timeToLive == 0) {
                timeToLive = DynamicDataCaching.timeToLive;
            }
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(new StringBuilder ("updateValue cachekey :")
				.append(cachekey).toString());
			}
			cache.put(cachekey,cacheObj,priority,timeToLive,sharingPolicy,null);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASS_NAME, methodName);
			}
			return false;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#updateValue(java.lang.String, com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse, int)
	 */
	public synchronized boolean updateValue(String instanceURI,  ICurrentDataResponse currentDataResponse, int timeToLive) {
		final String methodName = "updateValue";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			// Same zero-to-default rule as the Object overload; Java picks this overload when the
			// value's static type is ICurrentDataResponse.
			if (timeToLive == 0) {
                timeToLive = DynamicDataCaching.timeToLive;
            }
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(new StringBuilder ("updateValue instanceURI :")
				.append(instanceURI).append(" with timeToLive=").append(timeToLive).toString());
			}
			cache.put(instanceURI,currentDataResponse,priority,timeToLive,sharingPolicy,null);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASS_NAME, methodName);
			}
			return false;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#getCacheKeys()
	 */
	public synchronized Set getCacheKeys() {
		final String methodName = "getCacheKeys";
		Set cacheKeys = null;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			// Returns the key set the map gives, or null if the call throws.
			cacheKeys = cache.keySet();
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return cacheKeys;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#asyncUpdateValue(java.lang.String, java.lang.Object, int)
	 */
	public synchronized boolean asyncUpdateValue(String cachekey, Object cacheObj, int timeToLive) {
		final String methodName = "asyncUpdateValue";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			if (timeToLive == 0) {
                timeToLive = DynamicDataCaching.timeToLive;
            }
			if (logger.isLoggable(Level.FINE)) {
				logger.fine (new StringBuilder ("asyncUpdateValue cachekey= ").append (cachekey)
						.toString ());
			}
			// Only a message is published and the local map is not written here, so a getValue
			// right after this call may still miss.
			HashMap<String, Object> objMap = new HashMap<String, Object> ();
			objMap.put (cachekey, cacheObj);
			HashMap<String, Object> props = new HashMap<String, Object> ();
			// The resolved time-to-live travels as a message property, not inside the object map.
			// It is zero only when the shared default is zero.
			props.put(Time_To_LIVE, timeToLive);
			// A new publisher is created on every call, and the connection factory and queue names
			// are fixed in the publish call below.
			SIBusPublisher publisher = new SIBusPublisher ();
			publisher.jndiQueuePublish ("jms/das.qcf", "jms/das.cache.q", objMap, props, 0L);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASS_NAME, methodName);
			}
			return false;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#asyncUpdateValue(java.lang.String, com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse, int)
	 */
	public synchronized boolean asyncUpdateValue(String instanceURI,  ICurrentDataResponse currentDataResponse, int timeToLive) {
		final String methodName = "asyncUpdateValue";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			if (timeToLive == 0) {
                timeToLive = DynamicDataCaching.timeToLive;
            }
			HashMap<String, Object> objMap = new HashMap<String, Object> ();
			if (logger.isLoggable(Level.FINE)) {
				logger.fine (new StringBuilder ("asyncUpdateValue instanceURI= ").append (instanceURI)
						.toString ());
			}
			// The message has the same single-entry shape as in the Object overload.
			objMap.put (instanceURI, currentDataResponse);
			HashMap<String, Object> props = new HashMap<String, Object> ();
			props.put(Time_To_LIVE, timeToLive);
			SIBusPublisher publisher = new SIBusPublisher ();
			publisher.jndiQueuePublish ("jms/das.qcf", "jms/das.cache.q", objMap, props, 0L);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			if (logger.isLoggable(Level.FINE)) {
				logger.exiting(CLASS_NAME, methodName);
			}
			return false;
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#updateDataResponses(com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse[], int)
	 */
	public synchronized boolean updateDataResponses(ICurrentDataResponse[] currentDataResponses, int timeToLive) {
		final String methodName = "updateDataResponses";
		boolean ret = false;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			if (timeToLive == 0) {
                timeToLive = DynamicDataCaching.timeToLive;
            }
			// The shallow copy means that changing slots in the caller's array during the loop
			// does not change which responses are written. The response objects themselves are
			// still shared.
			ICurrentDataResponse[] responseClone = currentDataResponses.clone();
			for (int i=0; i< responseClone.length; i++) {
				String instanceURI = responseClone[i].getInstanceURI();
				if (logger.isLoggable(Level.FINE)) {
					logger.fine (new StringBuilder ("updateDataResponses instanceURI: ").append(instanceURI)
							.toString ());
				}
				// Each response is keyed by its own instance URI, so when two responses share a
				// URI the later one stays in the map.
				cache.put(instanceURI,responseClone[i],priority,timeToLive,sharingPolicy,null);
			}	
			// Reached only when every put succeeded. A failure midway, including a null array or
			// element, keeps the earlier puts and returns false.
			ret = true;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iss.iic.das.cache.CachingData#asyncUpdateDataResponses(com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse[], int)
	 */
	public synchronized boolean asyncUpdateDataResponses(ICurrentDataResponse[] currentDataResponses, int timeToLive) {
		final String methodName = "setDataResponses";
		boolean ret = false;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}
		try {
			if (timeToLive == 0) {
                timeToLive = DynamicDataCaching.timeToLive;
            }
			// Sends one message, through a new publisher, for each response rather than one batch
			// message.
			for (int i=0; i< currentDataResponses.length; i++) {
				HashMap<String, Object> objMap = new HashMap<String, Object> ();
				if (logger.isLoggable(Level.FINE)) {
					logger.fine (new StringBuilder ("asyncUpdateDataResponses instanceURI: ")
							.append(currentDataResponses[i].getInstanceURI()).toString ());
				}
				objMap.put (currentDataResponses[i].getInstanceURI(), currentDataResponses[i]);
				HashMap<String, Object> props = new HashMap<String, Object> ();
				props.put(Time_To_LIVE, timeToLive);
				SIBusPublisher publisher = new SIBusPublisher ();
				publisher.jndiQueuePublish ("jms/das.qcf", "jms/das.cache.q", objMap, props, 0L);
			}
			// As in updateDataResponses, a failure midway leaves earlier messages published and
			// returns false.
			ret = true;
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
		return ret; 
	}

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority; 
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(int priority) {
		// Affects only timed puts made by this instance after the call.
		this.priority = priority;
	}

	/**
	 * @param sharingPolicy the sharingPolicy to set
	 */
	public void setSharingPolicy(int sharingPolicy) {
		// Affects only timed puts made by this instance after the call.
		this.sharingPolicy = sharingPolicy;
	}

	/**
	 * @return the cache
	 */
	public DistributedMap getCache() {
		return cache;
	}

	/**
	 * @param cache the cache to set
	 */
	public void setCache(DistributedMap cache) {
		// Replaces the map for this instance only; cacheMap keeps its entry, so new instances
		// still get the map that was looked up.
		this.cache = cache;
	}

}
