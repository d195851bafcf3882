/*
 * Batches several current-data requests together with a subscription handle and a session timeout.
 * The array is stored and returned by reference, without being copied.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataRequest;

public class RetrieveCurrentData implements
		IRetrieveCurrentDataRequest {
	
	private static final long serialVersionUID = 6013853251036254621L;
	private ICurrentDataRequest[] currentDataRequests;
	private long subscriptionHandle;  // have default -1 to be set by setter
	private long sessionTimeout;      // have default -1 to be set by setter
	
	/**
	 * Without these assignments, both long fields would start at 0. The explicit -1 means an
	 * object built with this constructor reports -1 until the setters are called.
	 */
	public RetrieveCurrentData() {
		this.subscriptionHandle = -1;
		this.sessionTimeout = -1;
	}
	
	/**
	 * Unlike the no-arg constructor, this one applies no -1 defaults and stores the values exactly
	 * as passed.
	 */
	public RetrieveCurrentData(ICurrentDataRequest[] requestList, long subscriptionHandle, long sessionTimeout){
		this.currentDataRequests = requestList;
		this.subscriptionHandle = subscriptionHandle;
		this.sessionTimeout = sessionTimeout;
	}
	
	public ICurrentDataRequest[] getCurrentDataRequests() {
		return currentDataRequests;
	}
	
	public void setCurrentDataRequests(ICurrentDataRequest[] currentDataRequests) {
		this.currentDataRequests = currentDataRequests;
	}

	public long getSessionTimeout() {
		return sessionTimeout;
	}

	public void setSessionTimeout(long sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public long getSubscriptionHandle() {
		return subscriptionHandle;
	}

	public void setSubscriptionHandle(long subscriptionHandle) {
		this.subscriptionHandle = subscriptionHandle;
	}
	

}
