package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * A new instance of the class uri, with its property values and associations.
 */
public class Insert implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uri;
	/**
	 * Null until set. The object is kept as given, so later changes to it show through.
	 */
	private InstanceDetail newDetails;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public InstanceDetail getNewDetails() {
		return newDetails;
	}

	public void setNewDetails(InstanceDetail newDetails) {
		this.newDetails = newDetails;
	}

}
