package com.ibm.frameworks.industrial.masa.workers.trimmedpath;

/**
 * Value Object for the Rule of a Filter Node: the property tested and the value it must equal.
 */
public class Rule {

	/**
	 * Both fields stay null until set; nothing in this class checks that they were given.
	 */
	private String property;
	private String value;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
