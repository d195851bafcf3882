/*
 * Resolves adapter records and converts between adapter IDs and logical adapter IDs. It reads
 * three shared cache entries first and falls back to EndpointAdapter lookups on a miss. "adapters"
 * maps a key to an EndpointAdapter, "logicalIdMap" maps a logical ID to an adapter ID, and
 * "adapterIdMap" maps the reverse. Each fallback that finds a record adds to all three maps and
 * writes them back through CacheOperation, so later calls for that adapter hit the cache. Each map
 * is read and written in a separate CacheOperation call, so the three are not updated together as
 * one step.
 */
package com.ibm.iss.iic.das.helper;

import com.ibm.iss.iic.das.logger.DASMsgLogger;
import com.ibm.iss.iic.das.props.EndpointAdapter;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DispatcherHelper {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	private static final String CLASS_NAME = DispatcherHelper.class
			.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * Retrieve an adapter from the adapter ID. An adapter entry is a combination of a server
	 * and an adapter.
	 *
	 * @param key
	 *        IN parameter, the key
	 *
	 * @return the adapter
	 *
	 * @exception Exception general exception
	 */
	@SuppressWarnings("unchecked")
	public static EndpointAdapter getAdapter(String key) throws Exception {
		final String methodName = "getAdapter";

		String adapter_id = null;
		// Keeps only the second slash-separated segment: "s1/a2" gives "a2", and "a/b/c" gives
		// "b". A key with no slash, or one that starts with a slash, is used whole.
		if (key.indexOf("/") > 0) {
			adapter_id = key.split("/")[1];
		}
		else {
			adapter_id = key;
		}
		
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
			logger.fine("adapter_id=" + adapter_id);
		}
		
		EndpointAdapter adapter = null;
		Hashtable<String, EndpointAdapter> adapters = null;
		
		
		adapters = (Hashtable<String, EndpointAdapter>) CacheOperation.getCacheData("adapters");
		if (adapters != null) {
			// The cache is searched with the full key, while the fallback below looks up
			// adapter_id alone. So "s1/a2" and "a2" are cached as separate entries for the same
			// record.
			adapter = adapters.get(key);
		}
		else {  
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("no adapter with id= "+ key +" in caching");
			}
		}

		if (adapter == null) {
			// If no record exists for the ID, no cache entry changes and null is returned.
			adapter = EndpointAdapter.getEndpointAdapterByID(adapter_id);

			if (adapter != null) {
				Hashtable<String, String> logicalIdMap = (Hashtable<String, String>) CacheOperation.getCacheData("logicalIdMap");
				Hashtable<String, String> adapterIdMap = (Hashtable<String, String>) CacheOperation.getCacheData("adapterIdMap");
				String logical_adapter_id = adapter.getLogical_id();
				if (adapters == null)
					adapters = new Hashtable<String, EndpointAdapter>();
				adapters.put(key, adapter);
				if (logicalIdMap == null)
					logicalIdMap = new Hashtable<String, String>();
				// Hashtable rejects null keys and values, so a record whose logical ID is null
				// makes this put throw NullPointerException.
				logicalIdMap.put(logical_adapter_id, adapter_id);
				if (adapterIdMap == null)
					adapterIdMap = new Hashtable<String, String>();
				adapterIdMap.put(adapter_id, logical_adapter_id);
				if (logger.isLoggable(Level.FINE)) {
					logger
							.fine("Adapter of adapter_id = " + adapter_id
									+ " will add to cache");
				}
				// The maps are written back one at a time, and a ServiceFault from any write
				// propagates to the caller.
				CacheOperation.putCacheData("adapters", adapters);
				CacheOperation.putCacheData("logicalIdMap", logicalIdMap);
				CacheOperation.putCacheData("adapterIdMap", adapterIdMap);
				if (logger.isLoggable(Level.FINE)) {
					logger.fine("Adapter of adapter_id = " + adapter_id
							+ "added to cache");
				}
			}
		} else {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("adapter from cache = " + key);
			}
		}
		
		return adapter;
	}

    //    Retrieve an adapter Id from the logical adapter ID 
	@SuppressWarnings("unchecked")
    public static String getAdapterId(String logical_adapter_id) throws Exception {
		final String methodName = "getAdapterId";
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);
		
		String adapter_id = null;
		EndpointAdapter adapter = null;
	    Hashtable<String, String> logicalIdMap = null;

	    logicalIdMap = (Hashtable<String, String>) CacheOperation.getCacheData("logicalIdMap");

		if (logicalIdMap != null) {
			// A cached hit is returned directly, without consulting EndpointAdapter.
			adapter_id = logicalIdMap.get(logical_adapter_id);
		}
		else {  
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("no adapter with logical id= "+ logical_adapter_id +" in caching");
			}
		}

	    if (adapter_id == null) {
		    // On a miss, the record is fetched by logical ID. It is then cached under
		    // "server_id/adapter_id", the same form getAdapter splits: server "s1" and adapter
		    // "a2" give "s1/a2".
		    adapter = EndpointAdapter.getEndpointAdapterByLogicalAdapterID(logical_adapter_id);
		    if (adapter != null) {
		    	if (logger.isLoggable(Level.FINE))
		    		logger.fine("adapter= " + adapter.toString());
		    } else {
		    	if (logger.isLoggable(Level.FINE))
		    		logger.fine("adapter from db = null");
		    }
		    if (adapter != null) {
		    	adapter_id = adapter.getAdapter_id();

				Hashtable<String, EndpointAdapter> adapters = (Hashtable<String, EndpointAdapter>) CacheOperation.getCacheData("adapters");
				Hashtable<String, String> adapterIdMap = (Hashtable<String, String>) CacheOperation.getCacheData("adapterIdMap");
				String server_id = adapter.getServer_id();
				if (adapters == null)
					adapters = new Hashtable<String, EndpointAdapter>();
				if (logger.isLoggable(Level.FINE)) {
					logger
							.fine("cache key= " + logical_adapter_id
									+ " in caching");
				}
				adapters.put(server_id + "/" + adapter_id, adapter);
				if (logicalIdMap == null)
					logicalIdMap = new Hashtable<String, String>();
				// Hashtable rejects null values, so a record whose adapter ID is null throws
				// NullPointerException on this put.
				logicalIdMap.put(logical_adapter_id, adapter_id);
				if (adapterIdMap == null)
					adapterIdMap = new Hashtable<String, String>();
				adapterIdMap.put(adapter_id, logical_adapter_id);
				if (adapter_id == null) {
					if (logger.isLoggable(Level.FINE))
						logger.fine("Adapter Id is for logical id = "
								+ logical_adapter_id + " is null");
				}
				CacheOperation.putCacheData("adapters", adapters);
				CacheOperation.putCacheData("logicalIdMap", logicalIdMap);
				CacheOperation.putCacheData("adapterIdMap", adapterIdMap);
				
		    } else {
		    	// isLoggable(Level.ALL) is true only when the logger's effective level is ALL. So
		    	// the not-found message at INFO appears only then, and null is returned.
		    	if(logger.isLoggable(Level.ALL)){
			    	  Object[] parms={logical_adapter_id};
			    	  logger.info(DASMsgLogger.getMessage("CDIDS1001E",parms));
			    }
		    }
		} 
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
	    return adapter_id;
    }

    //    Retrieve a logical adapter Id from the adapter ID 
	@SuppressWarnings("unchecked")
    public static String getLogicalAdapterId(String adapter_id) throws Exception {
		final String methodName = "getLogicalAdapterId";
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);
		
		String logical_adapter_id = null;
		EndpointAdapter adapter = null;
	    Hashtable<String, String> adapterIdMap = null;
	   
	    adapterIdMap = (Hashtable<String, String>) CacheOperation.getCacheData("adapterIdMap");
	    
	    if (adapterIdMap != null) {
	    	// A cached logical ID is returned without consulting EndpointAdapter.
	    	logical_adapter_id = adapterIdMap.get(adapter_id);
		}
		else {  
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("no adapter with adapter id= "+ adapter_id +" in caching");
			}
		}

	    if (logical_adapter_id == null) {
		    // On a miss, the record is fetched by adapter ID. An unknown ID leaves every cache
		    // entry unchanged and returns null.
		    adapter = EndpointAdapter.getEndpointAdapterByID(adapter_id);
	
		    if (adapter != null)
		    	logical_adapter_id = adapter.getLogical_id();
	
			if (adapter != null) {
				Hashtable<String, EndpointAdapter> adapters = (Hashtable<String, EndpointAdapter>) CacheOperation.getCacheData("adapters");
				Hashtable<String, String> logicalIdMap = (Hashtable<String, String>) CacheOperation.getCacheData("logicalIdMap");
				String server_id = adapter.getServer_id();
				if (adapters == null)
					adapters = new Hashtable<String, EndpointAdapter>();
				// Caches under the same "server_id/adapter_id" key form as getAdapterId, so
				// getAdapter finds this entry when called with that composite key.
				adapters.put(server_id + "/" + adapter_id, adapter);
				if (logicalIdMap == null)
					logicalIdMap = new Hashtable<String, String>();
				// A null logical ID on the record makes this Hashtable put throw
				// NullPointerException.
				logicalIdMap.put(logical_adapter_id, adapter_id);
				if (adapterIdMap == null)
					adapterIdMap = new Hashtable<String, String>();
				adapterIdMap.put(adapter_id, logical_adapter_id);
				if (logical_adapter_id == null) {
					if (logger.isLoggable(Level.FINE))
						logger
								.fine("Logical adapter id for adapter_id = "
										+ adapter_id + " is null");
				}
				CacheOperation.putCacheData("adapters", adapters);
				CacheOperation.putCacheData("logicalIdMap", logicalIdMap);
				CacheOperation.putCacheData("adapterIdMap", adapterIdMap);				
			} else {
				if (logger.isLoggable(Level.FINE)) {
					Object[] parms={logical_adapter_id};
			    	logger.fine(DASMsgLogger.getMessage("CDIDS1001E",parms));					
				}
			}
		}
	    if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, methodName);
		}
	    return logical_adapter_id;
    }

}
