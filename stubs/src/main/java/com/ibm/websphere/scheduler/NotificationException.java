// Stand-in for the application server's scheduler exception NotificationException.
package com.ibm.websphere.scheduler;

public class NotificationException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotificationException(String message) {
		super(message);
	}
}
