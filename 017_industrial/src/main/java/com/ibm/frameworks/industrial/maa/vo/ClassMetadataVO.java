/*
 * Serializable value object that holds a resource ID, a name and a description, each set and read
 * through plain accessors with no checks.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

public class ClassMetadataVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setResourceID is called, since no constructor fills it.
	 */
	private String resourceID;
	private String name;
	private String description;

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
