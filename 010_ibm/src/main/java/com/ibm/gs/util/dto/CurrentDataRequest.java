/*
 * Serializable bean naming one measurement by instance URI and property, with a flag saying
 * whether to subscribe or unsubscribe.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * One measurement to subscribe to (subscribe 1) or unsubscribe from (subscribe 2).
 */
public class CurrentDataRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String instanceURI;
	private String property;
	/**
	 * 1 subscribes and 2 unsubscribes; the default 0 is neither of these.
	 */
	private int subscribe;

	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public int getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(int subscribe) {
		this.subscribe = subscribe;
	}

}
