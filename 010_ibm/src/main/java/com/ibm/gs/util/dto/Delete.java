/*
 * Serializable bean listing the instance URIs to delete; the outcome of each deletion comes back
 * as a DeleteResponse.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The instances to delete.
 */
public class Delete implements Serializable {

	private static final long serialVersionUID = 1L;

	private String[] instanceURI;

	public String[] getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String[] instanceURI) {
		this.instanceURI = instanceURI;
	}

}
