/*
 * Source of keys and values that a warming runnable drains one key at a time.
 */
package com.ibm.frameworks.industrial.studio.cache.async;

public interface ObjectCacheWarmingOperation<K,T> {
	
	public boolean hasMoreUpdates();
	
	public boolean isUpdateIfAlreadyCached();
	
	public K getNextKey();
	
	public T getCacheObject(K key);

}
