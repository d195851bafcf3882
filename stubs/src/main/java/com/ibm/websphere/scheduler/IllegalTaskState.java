// Stand-in for the application server's scheduler exception IllegalTaskState.
package com.ibm.websphere.scheduler;

public class IllegalTaskState extends Exception {

	private static final long serialVersionUID = 1L;

	public IllegalTaskState(String message) {
		super(message);
	}
}
