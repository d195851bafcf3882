/*
 * Holds one page of a query's result as a serializable bean: the instances found, a handle and a
 * moreToCome flag for paging on, and a success flag with a fault for the error case. The fields
 * are only stored, and nothing here checks that they agree with each other.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The instances found for one query; while moreToCome, handle fetches the next page.
 */
public class QueryResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private InstanceDetail[] instances;
	/**
	 * Starts at -1, so a response whose handle was never set carries -1 rather than 0.
	 */
	private long handle = -1;
	private boolean moreToCome;
	private boolean success;
	private GenericServiceFaultType genericServiceFault;

	public InstanceDetail[] getInstances() {
		return instances;
	}

	public void setInstances(InstanceDetail[] instances) {
		this.instances = instances;
	}

	public long getHandle() {
		return handle;
	}

	public void setHandle(long handle) {
		this.handle = handle;
	}

	public boolean isMoreToCome() {
		return moreToCome;
	}

	public void setMoreToCome(boolean moreToCome) {
		this.moreToCome = moreToCome;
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
