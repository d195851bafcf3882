package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

/**
 * One item (point of interest) of a connector: its property name, e.g. "TT-104".
 */
public class PropertyVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String property;

	/**
	 * The name is fixed here; the class has no setter.
	 */
	public PropertyVO(String property) {
		this.property = property;
	}

	public String getProperty() {
		return property;
	}
}
