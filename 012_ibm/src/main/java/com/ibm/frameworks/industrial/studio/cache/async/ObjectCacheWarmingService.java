/*
 * Runs warming operations asynchronously on a single, lazily created fixed thread pool shared by
 * the whole process. getInstance builds the singleton on first use, and submitWarmingOperation
 * wraps each operation in a runnable and queues it.
 */
package com.ibm.frameworks.industrial.studio.cache.async;

import com.ibm.frameworks.industrial.studio.cache.ObjectCache;
import com.ibm.frameworks.industrial.studio.cache.config.CacheConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ObjectCacheWarmingService {
	
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n" +
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
	
	private static ObjectCacheWarmingService instance;

	private final ExecutorService executor;
	
	public static ObjectCacheWarmingService getInstance() {
		checkInstance();
		return instance;
	}
	
	/**
	 * Synchronized, so concurrent first calls create exactly one instance before getInstance reads
	 * the field.
	 */
	private static synchronized void checkInstance() {

		if (instance == null) {
			instance = new ObjectCacheWarmingService();
		}

	}
	
	private ObjectCacheWarmingService() {
		// Pool size is read from CacheConfig once, when the singleton is built; the executor is
		// final, so later config values do not resize it.
		executor = Executors.newFixedThreadPool(CacheConfig.getInstance().getMaximumWarmingThreadCount());
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void submitWarmingOperation(ObjectCache cache, ObjectCacheWarmingOperation operation) {
		// The returned Future is not kept, so callers get no handle to wait for the operation.
		executor.submit(new CacheWarmingOperationRunnable(cache, operation));
	}

}
