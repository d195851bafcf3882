/*
 * Holds cache entries in a TreeMap, synchronizes on that map for each access, and asks a pluggable
 * expiration strategy about each entry it reads. Reads drop expired entries, tell purge listeners
 * and record hit or miss statistics. Writes first evict entries when a maximum size is set and has
 * been reached. Eviction copies the map, orders the copy with the strategy's comparator and
 * removes entries from the front until the front entry is unexpired and the size is below the
 * limit. Listeners run while the lock is held.
 */
package com.ibm.frameworks.industrial.studio.cache.map;

import com.ibm.frameworks.industrial.studio.cache.CachePurgeListener;
import com.ibm.frameworks.industrial.studio.cache.CacheStatistics;
import com.ibm.frameworks.industrial.studio.cache.CachedObject;
import com.ibm.frameworks.industrial.studio.cache.ObjectCache;
import com.ibm.frameworks.industrial.studio.cache.PurgeType;
import com.ibm.frameworks.industrial.studio.cache.async.ObjectCacheWarmingOperation;
import com.ibm.frameworks.industrial.studio.cache.async.ObjectCacheWarmingService;
import com.ibm.frameworks.industrial.studio.cache.expiry.CacheExpirationStrategy;
import com.ibm.frameworks.industrial.studio.cache.expiry.NoExpirationStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MapObjectCache<K, T> implements ObjectCache<K, T> {

    public static final String COPYRIGHT = 
    	"\n\nLicensed Materials - Property of Examplesoft\n\n" +
    	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
    	"(C) Copyright Examplesoft Ltd. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplesoft Ltd.\n\n";

	private final Map<K, CachedObject<T>> cache;
	private final CacheStatistics statistics = new CacheStatistics();
	private final CacheExpirationStrategy expiryStrategy;
	private final List<CachePurgeListener> purgeListeners;
	private final int maxSize;
	
	/**
	 * A maxSize equal to this value means the cache is unbounded, and both update methods then
	 * skip eviction.
	 */
	private static final int NO_MAX_SIZE = -1;
	
	public MapObjectCache() {
		// A TreeMap needs keys that compare with each other, so other key types fail with
		// ClassCastException on the first put.
		this.cache = new TreeMap<K, CachedObject<T>>();
		this.expiryStrategy = new NoExpirationStrategy<K, T>();
		this.maxSize = NO_MAX_SIZE;
		this.purgeListeners = new LinkedList<CachePurgeListener>();
	}
	
	public MapObjectCache(int maxSize) {
		this.cache = new TreeMap<K, CachedObject<T>>();
		this.expiryStrategy = new NoExpirationStrategy<K, T>();
		this.purgeListeners = new LinkedList<CachePurgeListener>();
		this.maxSize = maxSize;
	}
	
	public MapObjectCache(int maxSize, CacheExpirationStrategy expirationStrategy) {
		this.cache = new TreeMap<K, CachedObject<T>>();
		this.purgeListeners = new LinkedList<CachePurgeListener>();
		this.maxSize = maxSize;
		this.expiryStrategy = expirationStrategy;  
	}
	
	@Override
	public boolean contains(K key) {
	    boolean contains = false;
	    synchronized (cache) {
	    	// An expired entry reports false here but stays in the map until get or an eviction
	    	// removes it.
	    	contains = cache.containsKey(key) && !expiryStrategy.isExpired(this.cache.get(key));
		}
	    return contains;
	}

	@Override
	public CachedObject<T> get(K key) {
	    CachedObject<T> cachedObject = null;
	    synchronized (cache) {
	    	cachedObject = cache.get(key);
	    	// An expired entry is removed on read and reported to listeners as a natural purge,
	    	// and the caller sees it as a miss.
	    	if(cachedObject != null && expiryStrategy.isExpired(cachedObject)) {
				notifyPurgeListeners(PurgeType.NATURAL, cachedObject, key);
	    		cachedObject = null;
	    		cache.remove(key);
	    	}
		}
	    
	    // Runs after the lock is released, so the statistics and the entry's hit count are updated
	    // outside the synchronized block.
	    determineHitStats(cachedObject);
	    return cachedObject;
	}
	
	@Override
	public T getObject(K key) {
		CachedObject<T> cachedObject = get(key);
		if(cachedObject != null) {
			return cachedObject.getObject();
		}
		return null;
	}

	@Override
	public void update(K key, T object) {
		if(key != null && object != null) {
			CachedObject cachedObject = null;
			CachedObject<T> existing = null;
			synchronized(cache) {
				existing = cache.get(key);
				// An expired entry counts as absent, so its hit count is not carried over to the
				// new value.
				if(existing != null && expiryStrategy.isExpired(existing)) {
					existing = null;
				}
			}
			if(existing != null) {
				// The existing entry is read once under the lock, and reading it counts no hit.
				cachedObject = new CachedObject<T>(object, System.currentTimeMillis(), existing.getHitCount());
			} else {
				cachedObject = new CachedObject<T>(object, System.currentTimeMillis());
			}
			
			synchronized(cache) {
				// The size is checked before the put, even when the key already exists. With
				// maxSize 3 and three entries, replacing a key still evicts one entry first, which
				// leaves two after the put unless the evicted entry was that key.
				if(this.maxSize != NO_MAX_SIZE && this.cache.size() >= this.maxSize) {
					purgeExpired();
				}
				this.cache.put(key, cachedObject);
			}
		}
	}
	
	@Override
	public void update(K key, CachedObject<T> object) {
		// Stores the given entry as it is, keeping its own entry time and hit count, and does not
		// look at any previous entry.
		if(key != null && object != null) {
			synchronized(cache) {
				if(this.maxSize != NO_MAX_SIZE && this.cache.size() >= this.maxSize) {
					purgeExpired();
				}
				this.cache.put(key, object);
			}
		}
	}

	
	@Override
	public boolean purge(K key) {
		// Relies on contains, so an expired entry is neither removed nor reported here and the
		// method returns false.
		if(contains(key)) {
			synchronized(cache) {
				CachedObject purgedObject = this.cache.remove(key);
				notifyPurgeListeners(PurgeType.FORCED, purgedObject, key);
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void clear() {
		synchronized(cache) {
			// Removes all entries without telling purge listeners, and leaves the statistics
			// unchanged.
			this.cache.clear();
		}
	}

	@Override
	public void addCachePurgeListener(CachePurgeListener cachePurgeListener) {
		if(cachePurgeListener != null) {
			// Null listeners are ignored, and listeners are called in the order they were added.
			purgeListeners.add(cachePurgeListener);
		}
	}
	
	@Override
	public CacheStatistics getStatistics() {
		return statistics;
	}
	
	@Override
	public void runWarmingOperation(ObjectCacheWarmingOperation<K, T> operation) {
		// Passes this cache and the operation to the shared warming service, which decides what
		// runs and when.
		ObjectCacheWarmingService.getInstance().
			submitWarmingOperation(this, operation);
	}

	private void purgeExpired() {
		/*
		 * Get a sorted map based on the comparator.
		 */
		Map<K, CachedObject<T>> sorted = sortByFirstToExpire();
		
		// Runs with the lock held and iterates the copy, so removing keys from cache does not
		// disturb the loop.
		for(K key : sorted.keySet()) {
			CachedObject<T> cachedObject = sorted.get(key);
			// Example with NoExpirationStrategy, maxSize 3 and three entries: the copy is in key
			// order, so the smallest key is removed and the size drops to 2. The next entry is
			// neither expired nor needed for room, so the loop breaks.
			if(expiryStrategy.isExpired(cachedObject) || cache.size() >= maxSize) {
				CachedObject purgedObject = this.cache.remove(key);
				notifyPurgeListeners(PurgeType.NATURAL, purgedObject, key);
			} else {
				// Stopping at the first entry that is not removed relies on the ordering putting
				// the first entries to expire at the front.
				break;
			}
		}	
	}
	
	private void notifyPurgeListeners(PurgeType purgeType, CachedObject<T> purgedObject, K key) {
		for(CachePurgeListener listener : purgeListeners) {
			listener.cachedObjectPurged(key, purgedObject, purgeType);
		}
	}
	
	/**
	 * cache should never be handed directly to the comparator therefore we
	 * copy the map first.
	 */
	private Map<K, CachedObject<T>> sortByFirstToExpire() {
		Map<K, CachedObject<T>> unsortedMap = new TreeMap<K, CachedObject<T>>();
		unsortedMap.putAll(cache);
		
		// The comparator built over the live map is used only for the null check; the one that
		// sorts is built over the copy, so comparisons read the snapshot.
		if(expiryStrategy.getComparator(cache) != null) {
			Comparator<K> comparator = expiryStrategy.getComparator(unsortedMap);
			// A stable sort keeps entries the comparator considers equal
			List<K> sortedKeys = new ArrayList<K>(unsortedMap.keySet());
			// Ties therefore keep the ascending key order of the TreeMap copy.
			Collections.sort(sortedKeys, comparator);
			// A LinkedHashMap keeps the sorted order when purgeExpired iterates it.
			Map<K, CachedObject<T>> sortedMap = new LinkedHashMap<K, CachedObject<T>>();
			for(K key : sortedKeys) {
				sortedMap.put(key, unsortedMap.get(key));
			}
			return sortedMap;
		}
		
		// Without a comparator the copy is in ascending key order, so eviction removes the
		// smallest keys first.
		return unsortedMap;
	}

	/**
	 * Records a hit or a miss for the looked up object.
	 */
	private void determineHitStats(CachedObject cachedObject) {
		if(cachedObject != null) {
			statistics.hit();
			cachedObject.hit();
		} else {
			statistics.miss();
		}
	}

}
