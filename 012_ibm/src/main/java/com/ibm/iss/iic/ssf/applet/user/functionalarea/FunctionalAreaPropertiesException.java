package com.ibm.iss.iic.ssf.applet.user.functionalarea;

/**
 * This class defines an exception relating to the handling of
 * functional area properties.
 *
 */

public class FunctionalAreaPropertiesException extends RuntimeException {

	/**
	 * A fixed serial ID keeps serialized instances compatible while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 43786723387834526L;
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Acme\n" +
		"\nAcme Integrated Information Core PID 5724-Y59IB\n" +
		"\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Corp.\n\n";

	public FunctionalAreaPropertiesException() {

		super();
	}

	/**
	 * Constructs a FunctionalAreaPropertiesException with the specified message
	 */
	public FunctionalAreaPropertiesException(String message) {

		super(message);
	}

	/**
	 * Constructs a FunctionalAreaPropertiesException with the specified
	 * causing exception.
	 */
	public FunctionalAreaPropertiesException(Throwable originatingException) {

		// This is unchecked, so callers are not forced to catch it when wrapping a lower-level
		// failure.
		super(originatingException);
	}

	/**
	 * Constructs a FunctionalAreaPropertiesException with the specified
	 * message and originatingException.
	 */
	public FunctionalAreaPropertiesException(String message, Throwable originatingException) {

		// The message and the cause are both kept, so the original stack trace stays reachable.
		super(message, originatingException);
	}

}
