package com.ibm.frameworks.industrial.rest.client;

/**
 * Enumeration storing the protocols supported by the REST framework.
 */
public enum RestClientProtocol {
	/**
	 * Each constant holds the lower-case scheme text, so the constant name itself is never used in
	 * the endpoint.
	 */
	HTTP("http"), HTTPS("https");
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";
	
	/**
	 * The scheme text used in the endpoint, either "http" or "https".
	 */
	private final String protocol;

	RestClientProtocol(final String protocol) {
		this.protocol = protocol;
	}

	/**
	 * Returns protocol.
	 * @return the protocol string representation
	 */
	public String getProtocol() {
		return protocol;
	}

}
