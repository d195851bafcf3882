/*
 * Serializable value object that links a property name to a resource ID and a path, all plain
 * strings set through accessors with no defaults.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

public class ModelMappingVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String property;
	private String resourceID;
	/**
	 * Stored exactly as given, because no format is checked.
	 */
	private String path;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
