/*
 * Runs one warming operation on the calling thread, pulling keys until the operation reports no
 * more and loading each value into the cache.
 */
package com.ibm.frameworks.industrial.studio.cache.async;

import com.ibm.frameworks.industrial.studio.cache.ObjectCache;

public class CacheWarmingOperationRunnable<K,T> implements Runnable {
	
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n" +
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
	
	private final ObjectCache<K, T> cache;
	private final ObjectCacheWarmingOperation<K, T> operation;
	
	/**
	 * Package-private, so instances are created within this package, by the warming service.
	 */
	CacheWarmingOperationRunnable(ObjectCache<K,T> cache, ObjectCacheWarmingOperation<K, T> operation) {
		this.cache = cache;
		this.operation = operation;
	}

	@Override
	public void run() {
		
		while(operation.hasMoreUpdates()) {
			
			K key = operation.getNextKey();
			
			// Keys already cached are skipped unless the operation asks for a refresh, and
			// getCacheObject is called only when an update will follow.
			if (!cache.contains(key) || operation.isUpdateIfAlreadyCached()) {
				T cachedObject = operation.getCacheObject(key);
				cache.update(key, cachedObject);
			}

		}
	}

}
