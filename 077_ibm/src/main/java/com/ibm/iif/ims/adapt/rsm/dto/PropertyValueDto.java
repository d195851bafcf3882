package com.ibm.iif.ims.adapt.rsm.dto;

import java.io.Serializable;

/**
 * The property values of one instance: parallel arrays of property names and values, the
 * instance's URI and, for a row of a navigation, the association that led to it.
 */
public class PropertyValueDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The arrays are paired by index: propertyValue[i] belongs to propertyName[i].
	 */
	public String[] propertyName;
	public String[] propertyValue;
	private String uri;
	private String assocURI;

	public String[] getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String[] propertyName) {
		this.propertyName = propertyName;
	}

	public String[] getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String[] propertyValue) {
		this.propertyValue = propertyValue;
	}

	/**
	 * Returns the value paired with the first name equal to name, or null when there is none.
	 */
	public String getPropertyValue(String name) {
		if (propertyName == null || propertyValue == null || name == null) {
			return null;
		}
		// Stops at the shorter array, so a name without a paired value reads as absent instead of
		// indexing past propertyValue.
		for (int i = 0; i < propertyName.length && i < propertyValue.length; i++) {
			if (name.equals(propertyName[i])) {
				return propertyValue[i];
			}
		}
		return null;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getAssocURI() {
		return assocURI;
	}

	public void setAssocURI(String assocURI) {
		this.assocURI = assocURI;
	}
}
