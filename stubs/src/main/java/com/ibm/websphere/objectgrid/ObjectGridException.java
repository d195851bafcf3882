// Stand-in for the in-memory data grid's ObjectGridException.
package com.ibm.websphere.objectgrid;

public class ObjectGridException extends Exception {

	private static final long serialVersionUID = 1L;

	public ObjectGridException(String message) {
		super(message);
	}
}
