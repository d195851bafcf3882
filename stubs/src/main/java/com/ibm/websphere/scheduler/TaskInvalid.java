// Stand-in for the application server's scheduler exception TaskInvalid.
package com.ibm.websphere.scheduler;

public class TaskInvalid extends Exception {

	private static final long serialVersionUID = 1L;

	public TaskInvalid(String message) {
		super(message);
	}
}
