/*
 * Keeps one SubscriptionCache per adapter ID in a single factory instance and creates it on first
 * request. Whenever a cache is created, a SubscriptionRefresher bound to that cache, the adapter
 * ID and the GUID is started through ServerAdapterWorkManager. Both maps are plain HashMaps
 * without synchronisation.
 */
package com.ibm.iif.adapter.serveradapter;

import com.ibm.iif.adapter.data.SubscriptionCache;
import com.ibm.iif.adapter.exception.SubscribeResponseException;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionCacheFactory {
	
	private static SubscriptionCacheFactory factory = null;
	
	private Map<Long, SubscriptionCache> subscriptionCacheMap = null;
	private Map<Long, SubscriptionRefresher> subscriptionRefresherMap = null;
	
	private SubscriptionCacheFactory() {
		subscriptionCacheMap = new HashMap<Long, SubscriptionCache>();
		subscriptionRefresherMap = new HashMap<Long, SubscriptionRefresher>();
	}
	
	public static SubscriptionCacheFactory getFactory() {
		if(factory == null) {
			factory = new SubscriptionCacheFactory();
		}
		return factory;
	}
	
	/**
	 * The guid matters only when the cache is first created; later calls for the same adapter
	 * return the existing cache whatever guid they pass. The cache is stored before its refresher
	 * is started, so if starting the refresher fails the exception propagates but the cache stays
	 * in the map.
	 */
	public SubscriptionCache getSubscriptionCache(String guid, long adapterId) throws SubscribeResponseException {
		SubscriptionCache subscriptionCache = subscriptionCacheMap.get(new Long(adapterId));
		if(subscriptionCache == null) {
			subscriptionCache = new SubscriptionCache();
			subscriptionCacheMap.put(new Long(adapterId), subscriptionCache);
			addSubscriptionRefresher(guid, adapterId, subscriptionCache);
		}
		return subscriptionCache;
	}

	private void addSubscriptionRefresher(String guid, long adapterId,
			SubscriptionCache subscriptionCache) throws SubscribeResponseException {
		SubscriptionRefresher subscriptionRefresher = subscriptionRefresherMap.get(new Long(adapterId));
		if(subscriptionRefresher == null) {
			// The refresher shares the very cache instance that was just stored in the map.
			subscriptionRefresher = new SubscriptionRefresher();
			subscriptionRefresher.setGuid(guid);
			subscriptionRefresher.setAdapterId(adapterId);
			subscriptionRefresher.setCache(subscriptionCache);	
			ServerAdapterWorkManager.addWork(subscriptionRefresher);
		}
	}

}
