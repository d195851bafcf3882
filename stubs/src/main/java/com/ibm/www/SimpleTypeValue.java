// Stand-in for the simple value type of the IIF web service adapter's client bindings.
package com.ibm.www;

public class SimpleTypeValue {

	private String value;

	public SimpleTypeValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
