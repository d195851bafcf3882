/*
 * Pairs a property ResourceID with its SimpleValue; both fields stay null until their setters run,
 * and getters return them as stored.
 */
package com.ibm.DAFDescriptions;

import com.ibm.DAFIdentifiers.ResourceID;

public class PropertyValue {
	private ResourceID property;
	private SimpleValue value;

	public ResourceID getProperty() {
		return property;
	}

	public void setProperty(ResourceID value) {
		this.property = value;
	}

	public SimpleValue getValue() {
		return value;
	}

	public void setValue(SimpleValue value) {
		this.value = value;
	}

}
