/*
 * Serializable URI and value pair used for InstanceDetail's details and assocs;
 * InstanceDetail.getPropertyValue matches on propertyURI and returns the first match's value.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * One property (or association) URI and its value.
 */
public class PropValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private String propertyURI;
	private String value;

	public String getPropertyURI() {
		return propertyURI;
	}

	public void setPropertyURI(String propertyURI) {
		this.propertyURI = propertyURI;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
