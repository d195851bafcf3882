// Stand-in for the application server's scheduler exception TaskPending.
package com.ibm.websphere.scheduler;

public class TaskPending extends Exception {

	private static final long serialVersionUID = 1L;

	public TaskPending(String message) {
		super(message);
	}
}
