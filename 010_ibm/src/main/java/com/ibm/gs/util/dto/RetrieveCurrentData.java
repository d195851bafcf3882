/*
 * Carries one current data read as a serializable bean: the requests to read, the subscription
 * handle to read under and a session timeout, all stored as given with no checks.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * A current data read; subscriptionHandle -1 opens a new subscription.
 */
public class RetrieveCurrentData implements Serializable {

	private static final long serialVersionUID = 1L;

	private CurrentDataRequest[] currentDataRequests;
	/**
	 * The -1 default means a request built without calling setSubscriptionHandle opens a new
	 * subscription.
	 */
	private long subscriptionHandle = -1;
	/**
	 * Stays 0 when never set.
	 */
	private long sessionTimeout;

	public CurrentDataRequest[] getCurrentDataRequests() {
		return currentDataRequests;
	}

	public void setCurrentDataRequests(CurrentDataRequest[] currentDataRequests) {
		this.currentDataRequests = currentDataRequests;
	}

	public long getSubscriptionHandle() {
		return subscriptionHandle;
	}

	public void setSubscriptionHandle(long subscriptionHandle) {
		this.subscriptionHandle = subscriptionHandle;
	}

	public long getSessionTimeout() {
		return sessionTimeout;
	}

	public void setSessionTimeout(long sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

}
