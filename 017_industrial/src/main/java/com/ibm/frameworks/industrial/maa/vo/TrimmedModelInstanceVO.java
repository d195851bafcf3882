/*
 * Serializable value object that names one model instance by resource ID, name and path, each a
 * string stored and returned unchanged.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

public class TrimmedModelInstanceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set, since no constructor supplies defaults.
	 */
	private String resourceID;
	private String name;
	private String path;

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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
