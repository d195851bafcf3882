/*
 * Maps subscription handles to their SubscribeInBO requests in a HashMap created on the first add.
 * Before that, lookups return null and removals do nothing. A repeated handle replaces the earlier
 * entry.
 */
package com.ibm.iif.adapter.data;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionCache {
	
	private Map<String, SubscribeInBO> subscriptionMap = null;

	/**
	 * @return the subscriptionMap
	 */
	public Map<String, SubscribeInBO> getSubscriptionMap() {
		// Returns null until addSubscription has run once, unlike getSubscription, which guards
		// against that case.
		return subscriptionMap;
	}
	
	public SubscribeInBO getSubscription(String subHandle){
		if(subscriptionMap == null){
			return null;
		}
		return subscriptionMap.get(subHandle);
	}
	
	public void addSubscription(String subHandle, SubscribeInBO subscription){
		if(subscriptionMap == null){
			subscriptionMap = new HashMap<String, SubscribeInBO>();
		}
		
		subscriptionMap.put(subHandle, subscription);
	}
	
	public void removeSubscription(String subHandle){
		if(subscriptionMap != null){
			subscriptionMap.remove(subHandle);
		}
	}
	
}
