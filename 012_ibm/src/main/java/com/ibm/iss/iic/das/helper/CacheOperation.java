/*
 * Gives static access to one shared cache instance for reading, storing and removing values by
 * string key. On first use, each method obtains the cache from CachingFactory, so callers need no
 * setup call. Any exception is logged at SEVERE and rethrown as a DASServiceFault with code
 * CDIDS5002E. All three methods synchronize on the class, so lazy creation is not raced and no two
 * cache calls from here overlap.
 */
package com.ibm.iss.iic.das.helper;

import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.iss.iic.das.cache.CachingData;
import com.ibm.iss.iic.das.cache.CachingFactory;
import com.ibm.iss.iic.das.exception.DASServiceFault;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CacheOperation {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	private static final String CLASS_NAME = CacheOperation.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	/**
	 * Null until a method first runs, then shared by all three methods for the life of the class.
	 */
	private static CachingData cache = null;
	

	private CacheOperation() {
		// hide constructor
	}
	
	/**
	 * Returns whatever the cache yields for the key as a plain Object; callers cast it to the type
	 * they stored, as DispatcherHelper does with its Hashtables.
	 */
	public static synchronized Object getCacheData(String cachekey) throws ServiceFault {
		final String methodName = "getCacheData";
		Object obj = null;

		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);

		try {
			if (cache == null)
				cache = CachingFactory.getCachingInstance();
			obj = cache.getCacheValue(cachekey);
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINE))
				logger.fine("getCacheData exception:" + e.getMessage());
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			// The fault text is "Exception:" plus e.getMessage(), and the detail is
			// e.getLocalizedMessage().
			ServiceFault sf = new DASServiceFault("CDIDS5002E","Exception:"
					+ e.getMessage(), e.getLocalizedMessage());
			throw sf;
		} 
		
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);

		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASS_NAME, methodName);

		return obj;
	}
	  
	/**
	 * Returns false on every normal return; a failed store shows only as the thrown ServiceFault.
	 */
	public static synchronized boolean putCacheData(String cachekey, Object cacheObj) throws ServiceFault {
		final String methodName = "putCacheData";
		boolean success = false;

		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);

		try {
			if (cache == null)
				cache = CachingFactory.getCachingInstance();
			cache.putCacheValue(cachekey, cacheObj);
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINE))
				logger.fine("putCacheData exception:" + e.getMessage());
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			ServiceFault sf = new DASServiceFault("CDIDS5002E","Exception:"
					+ e.getMessage(), e.getLocalizedMessage());
			throw sf;
		} 

		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASS_NAME, methodName);

		return success;
	}
	  
	/**
	 * Like putCacheData, returns false whenever it returns normally; only the thrown ServiceFault
	 * signals failure.
	 */
	public static synchronized boolean removeCacheData(String cachekey) throws ServiceFault {
		final String methodName = "removeCacheData";
		boolean success = false;

		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASS_NAME, methodName);

		try {
			if (cache == null)
				cache = CachingFactory.getCachingInstance();
			cache.removeCacheValue(cachekey);
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINE))
				logger.fine("removeCacheData exception:" + e.getMessage());
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			ServiceFault sf = new DASServiceFault("CDIDS5002E","Exception:"
					+ e.getMessage(), e.getLocalizedMessage());
			throw sf;
		} 

		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASS_NAME, methodName);

		return success;
	}
	
}
