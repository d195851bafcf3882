package com.ibm.frameworks.industrial.mm.unmapped;

/**
 * A failure of the unmapped tag processor, its parameters or the RSM web service it calls; the
 * message is the formatted text from the unmapped messages bundle.
 */
public class UnmappedTagProcessException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the message is kept; no cause is chained.
	 */
	public UnmappedTagProcessException(String message) {
		super(message);
	}
}
