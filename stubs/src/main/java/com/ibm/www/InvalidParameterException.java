// Stand-in for the invalid parameter fault of the IIF web service adapter's client bindings.
package com.ibm.www;

public class InvalidParameterException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidParameterException(String message) {
		super(message);
	}
}
