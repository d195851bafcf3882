package com.ibm.frameworks.industrial.studio.cache.expiry;

import com.ibm.frameworks.industrial.studio.cache.CachedObject;

import java.util.Comparator;
import java.util.Map;

/**
 * This implementation of expiration strategy causes objects in the cache
 * to be kept indefinitely. They are only purged/removed manually.
 * 
 * Note that this strategy should be used cautiously in situations
 * where the memory may grow or is unknown.
 */
public final class NoExpirationStrategy<K, T> implements CacheExpirationStrategy<K, T> {

    public static final String COPYRIGHT = 
    	"\n\nLicensed Materials - Property of Examplesoft\n\n" +
    	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
    	"(C) Copyright Examplesoft Ltd. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplesoft Ltd.\n\n";

    @Override
    public boolean isExpired(CachedObject<T> cachedObject) {
        // Objects are removed only by an explicit purge or clear. A size-limited purge with this
        // strategy still evicts in key order while the cache is at or over its limit.
        return false;
    }
    
    /**
     * This strategy returns null for the purge policy, so no purge
     * ordering is applied.
     */
    @Override
    public Comparator<K> getComparator(Map<K, CachedObject<T>> cache) {
        // With null, MapObjectCache skips sorting and walks the keys in natural TreeMap order.
        return null;
    }
}
