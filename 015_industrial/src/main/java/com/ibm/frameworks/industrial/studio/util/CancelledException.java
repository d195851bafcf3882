package com.ibm.frameworks.industrial.studio.util;

/**
 * Thrown with a message when an operation is cancelled.
 */
public class CancelledException extends IIFStudioException {
	/**
	 * generated serialver
	 */
	private static final long serialVersionUID = 2579130624369813701L;

	/**
	 * Creates a new <code>CancelledException</code> object.
	 * @param inCancelMsg inCancelMsg
	 */
	public CancelledException(String inCancelMsg) {
		// The cancel message is passed through as the exception message.
		super(inCancelMsg);
	}
}
