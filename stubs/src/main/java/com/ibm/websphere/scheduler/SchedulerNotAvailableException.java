// Stand-in for the application server's scheduler exception SchedulerNotAvailableException.
package com.ibm.websphere.scheduler;

public class SchedulerNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public SchedulerNotAvailableException(String message) {
		super(message);
	}
}
