/*
 * Represents an HTTP 406 response, where no response could be produced in an accepted media type.
 * Like its siblings, it forwards each constructor's ApiErrorMessage, optional message and optional
 * cause to RestClientCommunicationException. It then overrides getStatusCode to report 406.
 */
package com.ibm.frameworks.industrial.rest.client.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Exception indicating that  response with accepted media type cannot be send.
 *
 */
public class RestClientNotAcceptableException extends
		RestClientCommunicationException {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";
	
	private static final long serialVersionUID = 6621769688622855293L;

	/**
	 * This field hides the base class's private 500, and it is visible only through the override
	 * below.
	 */
	private final int statusCode = 406;

	public RestClientNotAcceptableException(ApiErrorMessage apiErrorMessage,
			String unlocalisedMessage, Throwable cause) {
		super(apiErrorMessage, unlocalisedMessage, cause);
	}

	public RestClientNotAcceptableException(ApiErrorMessage apiErrorMessage,
			String unlocalisedMessage) {
		super(apiErrorMessage, unlocalisedMessage);
	}

	public RestClientNotAcceptableException(ApiErrorMessage apiErrorMessage,
			Throwable cause) {
		super(apiErrorMessage, cause);
	}
	
	public RestClientNotAcceptableException(ApiErrorMessage apiErrorMessage) {
		super(apiErrorMessage);
	}
	
	/**
	 * Removing this override would make this exception report 500, the same as a generic
	 * communication failure.
	 */
	@Override
	public int getStatusCode() {
		return this.statusCode;

	}

}
