package com.ibm.frameworks.industrial.studio.cache.expiry;

import com.ibm.frameworks.industrial.studio.cache.CachedObject;

import java.util.Comparator;
import java.util.Map;

/**
 * Provides the cache implementation with functional elements concerning
 * how objects are purged. 
 * 
 * Expiration Strategies must provide an implementation of the
 * {@link #isExpired(CachedObject)} method. This is used by the cache to
 * determine whether the cache will purge objects.
 * 
 * The {@link #getComparator(Map)} method determines which objects the cache
 * purges first when limits are reached.
 * 
 * @param <K> the object's id
 * @param <T> the type of the object model
 */
public interface CacheExpirationStrategy<K, T> {

    /**
     * Interface constant, so every implementing class inherits it as well.
     */
    public static final String COPYRIGHT = 
    	"\n\nLicensed Materials - Property of Examplesoft\n\n" +
    	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
    	"(C) Copyright Examplesoft Ltd. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplesoft Ltd.\n\n";

	/**
     * A predicate that should evaluate whether or not the given object
     * has met expiry criteria. If it has then it will be removed from the cache.
     * 
     * @param cachedObject the cachedObject to evaluate
     * @return True if the object has met expiry criteria
     */
    public boolean isExpired(CachedObject<T> cachedObject);
    
    /**
     * A comparator which provides a way of ordering the keys of a Map of
     * {@link CachedObject}s with the first to be purged first. For example:
     * <pre>
     *   public Comparator getComparator(Map base) {
     *       return new CachedObjectOldestFirstComparator(base);
     *   }
     * </pre>
     * 
     * @param cache the map whose entries are compared
     * @return the comparator, or null if no ordering is applied
     */
    public Comparator<K> getComparator(Map<K, CachedObject<T>> cache);
}
