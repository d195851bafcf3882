/*
 * Subclass of BaseErrorMessages built from a message key with optional parameters, both passed
 * unchanged to the superclass.
 */
package com.ibm.frameworks.industrial.rest.client.exception;

import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;

/**
 * Class maintains the list of Error Messages of REST client. 
 *
 */
public class RestClientErrorMessages extends BaseErrorMessages {

	private static final long serialVersionUID = 2349366378725250368L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

	/**
	 * The constructors are package-private, so only code in this exception package can create
	 * instances. A call with just a key binds to the single-argument constructor below, because
	 * Java prefers a match without varargs.
	 */
	RestClientErrorMessages(final String key, final String... parameters) {
		super(key, parameters);
	}

	RestClientErrorMessages(final String key) {
		super(key);
	}

}
