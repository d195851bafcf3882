/*
 * Answers a batch of current-data requests: one array of responses, the subscription handle, an
 * overall success flag and an array of faults. The no-arg constructor leaves both arrays null, the
 * handle at 0 and success false. This differs from RetrieveCurrentData, whose no-arg constructor
 * sets its handle to -1. The arrays are stored and returned by reference.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IServiceFaultType;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataResponse;

public class RetrieveCurrentDataResponse implements
		IRetrieveCurrentDataResponse {
	
	private static final long serialVersionUID = 3141205382297537131L;
	private ICurrentDataResponse[] currentDataResponses;
	private long subscriptionHandle;
	private boolean success;
	/**
	 * Declared as an IServiceFaultType array, so it can hold GenericServiceFault instances because
	 * that class implements the interface.
	 */
	private IServiceFaultType[] genericServiceFault;
	
	public RetrieveCurrentDataResponse() { }
	
	/**
	 * All four values are stored exactly as passed, and nothing checks that success agrees with
	 * whether the fault array is empty.
	 */
	public RetrieveCurrentDataResponse(ICurrentDataResponse[] currentDataResponses, long subscriptionHandle, boolean success, IServiceFaultType[] genericServiceFault ) { 
		this.currentDataResponses = currentDataResponses;
		this.subscriptionHandle = subscriptionHandle;
		this.success = success;
		this.genericServiceFault = genericServiceFault;
	}
	
	public ICurrentDataResponse[] getCurrentDataResponses() {
		return currentDataResponses;
	}

	public void setCurrentDataResponses(
			ICurrentDataResponse[] currentDataResponses) {
		this.currentDataResponses = currentDataResponses;
	}

	public long getSubscriptionHandle() {
		return subscriptionHandle;
	}

	public void setSubscriptionHandle(long subscriptionHandle) {
		this.subscriptionHandle = subscriptionHandle;
	}

	public IServiceFaultType[] getGenericServiceFault() {
		return genericServiceFault;
	}

	public void setGenericServiceFault(
			IServiceFaultType[] genericServiceFault) {
		this.genericServiceFault = genericServiceFault;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	

}
