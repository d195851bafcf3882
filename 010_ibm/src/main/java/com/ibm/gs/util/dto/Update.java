package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * A change of instance uri: the old values to replace and the new ones.
 */
public class Update implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Names the changed instance; oldDetails holds the values being replaced and newDetails their
	 * replacements.
	 */
	private String uri;
	private InstanceDetail newDetails;
	private InstanceDetail oldDetails;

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

	public InstanceDetail getOldDetails() {
		return oldDetails;
	}

	public void setOldDetails(InstanceDetail oldDetails) {
		this.oldDetails = oldDetails;
	}

}
