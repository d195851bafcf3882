/*
 * Serializable base of per-instance outcomes; InsertResponse and DeleteResponse extend it without
 * adding fields, so both carry only uri, success and the fault.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The outcome of creating, changing or deleting one instance, or of one write.
 */
public class LifeCycleResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uri;
	private boolean success;
	/**
	 * Holds the fault of this one request as data; null until set, like uri, while success
	 * defaults to false.
	 */
	private GenericServiceFaultType genericServiceFault;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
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
