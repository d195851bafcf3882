package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;

/**
 * One current value to write: the measurement instance URI, its property, the value and its type.
 */
public class WriteValueRequestDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String instanceURI;
	private String property;
	/**
	 * The data type of value, which is held as text whatever the type is; 0 until set.
	 */
	private int type;
	private String value;

	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
