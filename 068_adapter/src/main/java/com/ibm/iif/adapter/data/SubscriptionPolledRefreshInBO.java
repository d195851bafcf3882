package com.ibm.iif.adapter.data;

import java.util.List;

public class SubscriptionPolledRefreshInBO extends RequestInBO {
	
	private List<String> subHandles = null;
	private boolean  returnAll = false;
	/**
	 * @return the subHandles
	 */
	public List<String> getSubHandles() {
		// May be null; unlike the other request objects there is no lazy default here.
		return subHandles;
	}
	/**
	 * @param subHandles the subHandles to set
	 */
	public void setSubHandles(List<String> subHandles) {
		this.subHandles = subHandles;
	}
	/**
	 * @return the returnAll
	 */
	public boolean isReturnAll() {
		return returnAll;
	}
	/**
	 * @param returnAll the returnAll to set
	 */
	public void setReturnAll(boolean returnAll) {
		this.returnAll = returnAll;
	}
	
	
}
