package com.ibm.frameworks.industrial.studio.cache;

import com.ibm.frameworks.industrial.studio.cache.async.ObjectCacheWarmingOperation;

/**
 * Keyed cache returning CachedObject wrappers so callers can see entry time and hit count
 * alongside the value.
 */
public interface ObjectCache<K,T> {
	
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n" +
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
	
	/**
	 * 
	 * Returns true if an object is in the cache, regardless of its maxAge.
	 * 
	 * @param key
	 * @return true if an object is in the cache.
	 * 
	 */
	public boolean contains(K key);
	
	/**
	 * 
	 * Returns an object from the cache, returns null if not in the cache.
	 * 
	 * @param key
	 * @return The object in the cache or null.
	 * 
	 */
	public CachedObject<T> get(K key);
	
	/**
	 * 
	 * Returns an object from the cache, returns null if not in the cache.
	 * 
	 * @param key
	 * @return The object in the cache or null.
	 * 
	 */
	public T getObject(K key);

	/**
	 * 
	 * Updates the cache with a new object, and updates the cache access timestamp.
	 * If the object is in the cache, this method will update the cached value.
	 * 
	 * @param key
	 * @param object
	 * 
	 */
	public void update(K key, T object);
	
	/**
	 * 
	 * Updates the cache with a new object, and the cached object. This method
	 * will not check if the object hit count.
	 * 
	 * @param key
	 * @param cached
	 * 
	 */
	public void update(K key, CachedObject<T> cached);
	
	/**
	 * 
	 * Removes the cached object immediately from the cache.  If the object
	 * didn't exist in the cache returns false, otherwise true.
	 * 
	 * @param key
	 * @return boolean indicating successful removal.
	 * 
	 */
	public boolean purge(K key);
	
	/**
	 * 
	 * Clears all of the cache entries.
	 * 
	 */
	public void clear();
	
	/**
	 * 
	 * Adds a purge listener to the cache.
	 * 
	 * @param listener
	 * 
	 */
	public void addCachePurgeListener(CachePurgeListener listener);
	
	/**
	 * 
	 * Returns the cache statistics of the object cache.
	 * 
	 * @return CacheStatistics
	 * 
	 */
	public CacheStatistics getStatistics();
	
	/**
	 * 
	 * Runs a warming operation as an asynchronous task.
	 * 
	 * @param operation
	 * 
	 */
	public void runWarmingOperation(ObjectCacheWarmingOperation<K,T> operation);

}
