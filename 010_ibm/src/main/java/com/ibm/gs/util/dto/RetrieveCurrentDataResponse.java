/*
 * Holds the answer to a current data read: the responses read, the subscription handle to pass
 * back on the next read, and a success flag with a fault for the error case. Fields are plain
 * stored values with no cross-checks.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The values read for one current data request and the subscription handle to read again with.
 */
public class RetrieveCurrentDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private CurrentDataResponse[] currentDataResponses;
	/**
	 * Defaults to -1 when the handle was never set, the same value that opens a new subscription
	 * in RetrieveCurrentData.
	 */
	private long subscriptionHandle = -1;
	/**
	 * Defaults to false, so a response counts as a failure unless success is set explicitly.
	 */
	private boolean success;
	private GenericServiceFaultType genericServiceFault;

	public CurrentDataResponse[] getCurrentDataResponses() {
		return currentDataResponses;
	}

	public void setCurrentDataResponses(CurrentDataResponse[] currentDataResponses) {
		this.currentDataResponses = currentDataResponses;
	}

	public long getSubscriptionHandle() {
		return subscriptionHandle;
	}

	public void setSubscriptionHandle(long subscriptionHandle) {
		this.subscriptionHandle = subscriptionHandle;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public GenericServiceFaultType getGenericServiceFault() {
		return genericServiceFault;
	}

	public void setGenericServiceFault(GenericServiceFaultType genericServiceFault) {
		this.genericServiceFault = genericServiceFault;
	}

}
