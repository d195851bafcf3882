/*
 * Serializable value object that carries the resource ID, description and data type of one
 * property.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

public class PropertiesMetadataVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Must be non-null before this object goes into a list searched by
	 * PropertiesMetadataListVO.getPropertiesMetadataVO, because that lookup calls equalsIgnoreCase
	 * on it.
	 */
	private String resourceID;
	private String description;
	/**
	 * A free-form string that nothing here restricts.
	 */
	private String dataType;

	public String getResourceID() {
		return resourceID;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
