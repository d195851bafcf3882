package com.ibm.frameworks.industrial.studio.cache.expiry;

import com.ibm.frameworks.industrial.studio.cache.CachedObject;
import com.ibm.frameworks.industrial.studio.cache.expiry.comparator.CachedObjectLeastUsedFirstComparator;

import java.util.Comparator;
import java.util.Map;

/**
 * This implementation of the {@link CacheExpirationStrategy} uses object hit
 * counts to determine which objects should be purged first.
 * 
 * Objects are never considered "expired" based on an internal criteria. They
 * are only evicted if the cache reaches capacity, and the least used ones are
 * pushed out first.
 */
public final class LeastUsedExpirationStrategy<K, T> implements CacheExpirationStrategy<K, T> {

    public static final String COPYRIGHT = 
    	"\n\nLicensed Materials - Property of Examplesoft\n\n" +
    	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
    	"(C) Copyright Examplesoft Ltd. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplesoft Ltd.\n\n";

    /**
     * Objects are never considered expired. They are only pushed out of the cache
     * to make room for the more popular objects.
     */
    @Override
    public boolean isExpired(CachedObject<T> cachedObject) {
        // Because this is always false, a purge removes entries only while the cache is still at
        // or over its maximum size.
        return false;
    }
    
    /**
     * Uses a {@link CachedObjectLeastUsedFirstComparator}
     */
    @Override
    public Comparator<K> getComparator(Map<K, CachedObject<T>> cache) {
        // A new comparator is built on each call over the map passed in, so it reflects that map's
        // contents, not any later copy.
        return new CachedObjectLeastUsedFirstComparator<K, T>(cache);
    }
}
