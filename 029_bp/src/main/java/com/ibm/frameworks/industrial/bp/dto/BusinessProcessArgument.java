package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * An argument of an event message: name and type, and its default value and field length.
 */
public class BusinessProcessArgument extends BusinessProcessBaseArgument implements Serializable {
	private String value = null;
	/**
	 * This is 0 until set, and nothing here checks it against the length of value.
	 */
	private int fldLength = 0;

	/**
	 * The output includes the base name and type.
	 */
	public String toString() {
		return super.toString() + " value: " + getValue() + " fldLength: " + getFldLength();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getFldLength() {
		return fldLength;
	}

	public void setFldLength(int fldLength) {
		this.fldLength = fldLength;
	}
}
