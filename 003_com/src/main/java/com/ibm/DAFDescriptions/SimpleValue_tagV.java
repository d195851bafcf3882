/*
 * Holds one field per kind of value, each with a plain getter and setter; nothing here checks
 * which fields were set, so unset ones keep Java defaults: null references, false, 0 and 0.0.
 */
package com.ibm.DAFDescriptions;

import com.ibm.DAFIdentifiers.ResourceID;

public class SimpleValue_tagV {
	private ResourceID resource_value;
	private String uri_value;
	private String string_value;
	private boolean boolean_value;
	/**
	 * int_value and unsigned_value are both stored as long.
	 */
	private long int_value;
	private long unsigned_value;
	private double double_value;
	private ResourceID[] resource_values;

	public boolean isBoolean_value() {
		return boolean_value;
	}

	public void setBoolean_value(boolean boolean_value) {
		this.boolean_value = boolean_value;
	}

	public double getDouble_value() {
		return double_value;
	}

	public void setDouble_value(double double_value) {
		this.double_value = double_value;
	}

	public long getInt_value() {
		return int_value;
	}

	public void setInt_value(long int_value) {
		this.int_value = int_value;
	}

	public ResourceID getResource_value() {
		return resource_value;
	}

	public void setResource_value(ResourceID resource_value) {
		this.resource_value = resource_value;
	}

	public String getString_value() {
		return string_value;
	}

	public void setString_value(String string_value) {
		this.string_value = string_value;
	}

	public long getUnsigned_value() {
		return unsigned_value;
	}

	public void setUnsigned_value(long unsigned_value) {
		this.unsigned_value = unsigned_value;
	}

	public String getUri_value() {
		return uri_value;
	}

	public void setUri_value(String uri_value) {
		this.uri_value = uri_value;
	}

	/**
	 * Stores the caller's array reference itself rather than a copy, so later changes to that
	 * array show through getResource_values.
	 */
	public void setResource_values(ResourceID[] resource_values) {
		this.resource_values = resource_values;
	}

	/**
	 * Returns the stored array itself, which is null if it was never set.
	 */
	public ResourceID[] getResource_values() {
		return resource_values;
	}

}
