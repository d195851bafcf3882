/*
 * Splits capacity across four equal tiers of MapObjectCache: new keys enter t1, and an entry read
 * from t1 or b1 with a hit count above 1 moves to t2 or b2. Entries that t1 or t2 purge naturally
 * are copied by a listener into b1 or b2 respectively. Every lookup records a hit or miss both in
 * the shared statistics and on the entry itself.
 */
package com.ibm.frameworks.industrial.studio.cache.arc;

import com.ibm.frameworks.industrial.studio.cache.CachePurgeListener;
import com.ibm.frameworks.industrial.studio.cache.CacheStatistics;
import com.ibm.frameworks.industrial.studio.cache.CachedObject;
import com.ibm.frameworks.industrial.studio.cache.ObjectCache;
import com.ibm.frameworks.industrial.studio.cache.PurgeType;
import com.ibm.frameworks.industrial.studio.cache.async.ObjectCacheWarmingOperation;
import com.ibm.frameworks.industrial.studio.cache.async.ObjectCacheWarmingService;
import com.ibm.frameworks.industrial.studio.cache.config.CacheConfigurationException;
import com.ibm.frameworks.industrial.studio.cache.expiry.LeastUsedExpirationStrategy;
import com.ibm.frameworks.industrial.studio.cache.expiry.MaxAgeExpirationStrategy;
import com.ibm.frameworks.industrial.studio.cache.map.MapObjectCache;

public class AdaptiveReplacementObjectCache<K,T> implements ObjectCache<K,T> {
	
	private final ObjectCache<K,T> t1;
	private final ObjectCache<K,T> t2;
	private final ObjectCache<K,T> b1;
	private final ObjectCache<K,T> b2;

	private final CacheStatistics statistics;

	/**
	 * l1Mutex guards t1 and b1, l2Mutex guards t2 and b2; lookups take them one after another,
	 * and wherever both are held l1Mutex is always taken first.
	 */
	private final Object l1Mutex = new Object();
	private final Object l2Mutex = new Object();
	
	/**
	 * 
	 * Note: The max size is the absolute maximum this cache can hold in memory.
	 * 
	 * @param maxSize
	 * @param minimumMaxAge
	 * @param maximumMaxAge
	 * 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public AdaptiveReplacementObjectCache(int maxSize, long minimumMaxAge, long maximumMaxAge) {
		
		// Capacity is divided evenly by four, so it must be a positive multiple of 4; for example
		// 100 gives four tiers of 25, while 0 or 6 is rejected.
		if (maxSize < 4 || (maxSize % 4 != 0)) {
			throw new CacheConfigurationException("Max Size must be in multiples of 4 and greater than 0.");
		}
		
		// minimumMaxAge configures t1 and maximumMaxAge configures b1, so b1 is never given a
		// shorter max age than t1.
		if (maximumMaxAge < minimumMaxAge) {
			throw new CacheConfigurationException("Max Max Age must greater or equal to Min Max Age.");
		}

		int individualCacheSize = maxSize / 4;
		
		t1 = new MapObjectCache<K,T>(individualCacheSize, new MaxAgeExpirationStrategy(minimumMaxAge));
		t2 = new MapObjectCache<K,T>(individualCacheSize, new LeastUsedExpirationStrategy());
		b1 = new MapObjectCache<K,T>(individualCacheSize, new MaxAgeExpirationStrategy(maximumMaxAge));
		b2 = new MapObjectCache<K,T>(individualCacheSize, new LeastUsedExpirationStrategy());
		
		// Only t1 and t2 get a listener; each copies into its ghost tier under that tier's lock,
		// and b1 and b2 have no listener of their own.
		CachePurgeListener t1GhostListener = new GhostPurgeListener(l1Mutex, b1);
		CachePurgeListener t2GhostListener = new GhostPurgeListener(l2Mutex, b2);
		
		t1.addCachePurgeListener(t1GhostListener);
		t2.addCachePurgeListener(t2GhostListener);
		
		statistics = new CacheStatistics();
		
	}
	
	@Override
	public boolean contains(K key) {
		
		if (determineLocation(key) != null) {
			return true;
		}
		
		return false;
	}

	/**
	 * t2 and b2 are searched first under l2Mutex, which is released before l1Mutex is taken; t1
	 * and b1 are searched only on a miss there, so only their entries can be promoted.
	 */
	@Override
	public CachedObject<T> get(K key) {
		
		CachedObject<T> cachedObject = null;
		
		synchronized (l2Mutex) {
			
			if (t2.contains(key)) {
				cachedObject = t2.get(key);
			} else if (b2.contains(key)) {
				cachedObject = b2.get(key);
			}

		}
		
		// Try T1 and B1 only if necessary.
		if (cachedObject == null) {
			
			synchronized (l1Mutex) {			
				if (t1.contains(key)) {
					cachedObject = promotionalGet(key, t1, t2);					
				} else if (b1.contains(key)) {
					cachedObject = promotionalGet(key, b1, b2);
				}
			}
		}
		
		// Runs with no lock held, after promotionalGet has read the entry's count.
		determineHitStats(cachedObject);
		
		return cachedObject;
		
	}

	@Override
	public T getObject(K key) {
		CachedObject<T> cachedObject = get(key);
		
		if (cachedObject != null) {
			return cachedObject.getObject();
		}
		return null;
	}

	/**
	 * A key already in some tier is replaced there with a fresh timestamp but its old hit count,
	 * so refreshing a value keeps its progress toward promotion; a key in no tier goes to t1.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void update(K key, T object) {
		
		// Null keys or values are ignored, so null never reaches a tier.
		if (key == null || object == null) {
			return;
		}
		
		// Both locks are held, l1 before l2, so the key cannot move between lookup and write.
		synchronized (l1Mutex) {
		synchronized (l2Mutex) {
		
		ObjectCache<K,T> cache = determineLocation(key);		
		
		if (cache != null) {			
			cache.update(key, new CachedObject(object, System.currentTimeMillis(), cache.get(key).getHitCount()));
		} else {
			
			// Under these circumstances this is a new object to the cache.
			synchronized (l1Mutex) {
				t1.update(key, object);
			}
		}
		}
		}
	}

	/**
	 * Stores the caller's entry unchanged, keeping its own entry time and hit count.
	 */
	@Override
	public void update(K key, CachedObject<T> cachedObject) {
		
		if (key == null || cachedObject == null) {
			return;
		}
		
		// Both locks are held, l1 before l2, so the key cannot move between lookup and write.
		synchronized (l1Mutex) {
		synchronized (l2Mutex) {
		
		ObjectCache<K,T> cache = determineLocation(key);		
		
		if (cache != null) {			
			cache.update(key, cachedObject);
		} else {
			
			// Under these circumstances this is a new object to the cache.
			synchronized (l1Mutex) {
				t1.update(key, cachedObject);
			}
		}
		}
		}
	}

	@Override
	public void addCachePurgeListener(
			CachePurgeListener cachePurgeListener) {
		throw new UnsupportedOperationException("ARC does not support purge listeners.");
	}

	@Override
	public boolean purge(K key) {
		
		ObjectCache<K,T> location = determineLocation(key);
		
		if (location != null) {
			return location.purge(key);
		}

		return false;
		
	}

	@Override
	public void clear() {
		
		synchronized (l1Mutex) {
			t1.clear();
			b1.clear();
		}
		
		synchronized(l2Mutex) {
			t2.clear();
			b2.clear();
		}
		
	}

	@Override
	public CacheStatistics getStatistics() {
		return statistics;
	}
	
	/**
	 * Returns at once; the operation runs later on a warming-service thread and calls back into
	 * contains and update.
	 */
	@Override
	public void runWarmingOperation(ObjectCacheWarmingOperation<K,T> operation) {
		ObjectCacheWarmingService.getInstance().submitWarmingOperation(this, operation);
	}
	
	/**
	 * Called with l1Mutex held and then takes l2Mutex, keeping the l1-before-l2 order. The count
	 * read here excludes the current lookup, which determineHitStats adds afterwards: an entry
	 * read with count 1 stays put and leaves with 2, so the next get promotes it.
	 */
	private CachedObject<T> promotionalGet(K key, ObjectCache<K,T> source, ObjectCache<K,T> promotionalTarget) {
		
		CachedObject<T> cachedObject = source.get(key);
		
		if (cachedObject != null && cachedObject.getHitCount() > 1) {
			source.purge(key);
			synchronized (l2Mutex) {
				promotionalTarget.update(key, cachedObject);
			}
		}
		
		return cachedObject;
		
	}
	
	/**
	 * Tiers are searched in the order t1, b1, t2, b2, and the first match wins.
	 */
	private ObjectCache<K,T> determineLocation(K key) {

		// Check T1 and B1
		synchronized (l1Mutex) {
			
			if (t1.contains(key)) {
				return t1;
			} else if (b1.contains(key)) {
				return b1;
			}
		}
		
		// Check T2 and B2
		synchronized (l2Mutex) {

			if (t2.contains(key)) {
				return t2;
			} else if (b2.contains(key)) {
				return b2;
			}
		}
		
		return null;
	}
	
	/**
	 * A null result counts one miss; otherwise one hit goes to both the cache totals and the
	 * entry.
	 */
	private void determineHitStats(CachedObject cachedObject) {
		if (cachedObject != null) {
			statistics.hit();
			cachedObject.hit();
		} else {
			statistics.miss();
		}
	}
	
	class GhostPurgeListener implements CachePurgeListener<K,T> {
		
		private final Object cacheMutex;
		private final ObjectCache<K,T> ghostCache;
		
		public GhostPurgeListener(Object cacheMutex, ObjectCache<K,T> ghostCache) {
			this.cacheMutex = cacheMutex;
			this.ghostCache = ghostCache;
		}
		
		/**
		 * The same CachedObject is stored, so its hit count survives into the ghost tier.
		 */
		@Override
		public void cachedObjectPurged(K key, CachedObject<T> purgedObject, PurgeType purgeType) {
			
			if (purgeType == PurgeType.NATURAL) {
				
				synchronized (cacheMutex) {
					ghostCache.update(key, purgedObject);
				}
			}
		}
		
	}

}
