/*
 * Holds a polled refresh result: ReadCurrentOutBO values keyed by subscription handle, plus a
 * separate list of invalid handles. Both collections are created on first access, so their getters
 * never return null.
 */
package com.ibm.iif.adapter.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionPolledRefreshOutBO {

	List<String> invalidSubHandles = null;
	Map<String,ReadCurrentOutBO> subscriptionValuesMap = null;
	
	/**
	 * @return the subscriptionValuesMap
	 */
	public Map<String,ReadCurrentOutBO> getSubscriptionValuesMap() {
		if(subscriptionValuesMap == null){
			subscriptionValuesMap = new HashMap<String,ReadCurrentOutBO>();
		}
		return subscriptionValuesMap;		
	}
	
	public void addSubscriptionValue(String subHandle, ReadCurrentOutBO valueObj){
		getSubscriptionValuesMap().put(subHandle, valueObj);		
	}
	
	/**
	 * Returns null for an unknown handle, and creates the empty map if none exists yet.
	 */
	public ReadCurrentOutBO getSubscriptionValue(String subHandle){
		return getSubscriptionValuesMap().get(subHandle);
	}
	
	public List<String> getInvalidSubHandles(){
		if(invalidSubHandles == null){
			invalidSubHandles = new ArrayList<String>();
		}
		return invalidSubHandles;
	}
	
	
}
