// Stand-in for the adapter failure fault of the IIF web service adapter's client bindings.
package com.ibm.www;

public class IIFWSAdapterException extends Exception {

	private static final long serialVersionUID = 1L;

	public IIFWSAdapterException(String message) {
		super(message);
	}
}
