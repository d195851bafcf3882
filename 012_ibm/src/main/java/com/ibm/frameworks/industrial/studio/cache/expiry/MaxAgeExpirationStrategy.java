package com.ibm.frameworks.industrial.studio.cache.expiry;

import com.ibm.frameworks.industrial.studio.cache.CachedObject;
import com.ibm.frameworks.industrial.studio.cache.expiry.comparator.CachedObjectOldestFirstComparator;

import java.util.Comparator;
import java.util.Map;

/**
 * This implementation of expiration strategy considers and object's age as the
 * indicator of expiry.
 *  
 * When objects are sorted for purging, oldest objects are perceived
 * as the most expired.
 */
public final class MaxAgeExpirationStrategy<K, T> implements CacheExpirationStrategy<K, T> {

    public static final String COPYRIGHT = 
    	"\n\nLicensed Materials - Property of Examplesoft\n\n" +
    	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
    	"(C) Copyright Examplesoft Ltd. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplesoft Ltd.\n\n";

    private final long maxAge;
    
    /**
     * Measured in milliseconds, the same unit as System.currentTimeMillis and the entry time. A
     * value of 0 or less makes every object expired at once.
     */
    public MaxAgeExpirationStrategy(long maxAge) {
        this.maxAge = maxAge;
    }
    
    /**
     * Compares object entry time to current until the given max age.
     */
    @Override
    public boolean isExpired(CachedObject<T> cachedObject) {
        boolean expired = false;
        if(cachedObject != null) {
        	// Uses >=, so an object is expired exactly at maxAge. For example, with maxAge 1000
        	// and an entry time of 5000, it is expired from time 6000 onward.
        	expired = (System.currentTimeMillis() - cachedObject.getEntryTime()) >= this.maxAge;
        }
        return expired;
    }

    /**
     * Uses {@link CachedObjectOldestFirstComparator}
     */
    @Override
    public Comparator<K> getComparator(Map<K, CachedObject<T>> cache) {
        return new CachedObjectOldestFirstComparator<K, T>(cache);
    }
}
