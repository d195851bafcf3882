/*
 * Unchecked exception for problems while setting up the client. Its four constructors mirror
 * RuntimeException's and forward their arguments unchanged.
 */
package com.ibm.frameworks.industrial.rest.client.exception;

/**
 * 
 * Indicates that something went wrong during the configuration of the client.
 * 
 */
public class RestClientConfigurationException extends RuntimeException {

	private static final long serialVersionUID = 8966918034483481893L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";
	
	/**
	 * It does not extend RestClientCommunicationException, so it carries no ApiErrorMessage or
	 * status code, and handlers that catch that type will not catch it.
	 */
	public RestClientConfigurationException() {
		super();
	}

	public RestClientConfigurationException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public RestClientConfigurationException(final String message) {
		super(message);
	}

	public RestClientConfigurationException(final Throwable cause) {
		super(cause);
	}
	
}
