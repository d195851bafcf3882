/*
 * Orders cache keys by the entry time of their entries in the map given at construction, with the
 * earliest first. An ascending sort therefore puts the oldest entries at the front, where eviction
 * removes first.
 */
package com.ibm.frameworks.industrial.studio.cache.expiry.comparator;

import com.ibm.frameworks.industrial.studio.cache.CachedObject;

import java.util.Comparator;
import java.util.Map;

/**
 * Returns older CachedObjects first.
 */
public final class CachedObjectOldestFirstComparator<K, T> implements Comparator<K> {

    public static final String COPYRIGHT = 
    	"\n\nLicensed Materials - Property of Examplesoft\n\n" +
    	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
    	"(C) Copyright Examplesoft Ltd. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplesoft Ltd.\n\n";
    
    /**
     * This is the caller's map, read on every comparison; each compared key must be in it, or
     * base.get returns null and compare throws a NullPointerException.
     */
    private final Map<K, CachedObject<T>> base;
   
   public CachedObjectOldestFirstComparator(Map<K, CachedObject<T>> cache) {
     base = cache;
   }

   @Override
   public int compare(K key1, K key2) {
	   // Example: entry times 1000 and 4000 give -1, so the key entered at 1000 sorts first; equal
	   // times give 0.
	   if (base.get(key1).getEntryTime() > base.get(key2).getEntryTime()) {
		   return 1;
	   } else if(base.get(key1).getEntryTime() == base.get(key2).getEntryTime()) {
		   return 0;
	   } else {
		   return -1;
	   }
   }
}
