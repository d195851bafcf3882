/*
 * Holds one fixed set of connection settings (protocol, host, port and context) that a REST client
 * reads through the RestClientConfiguration getters, for example when HttpRestClient builds
 * request URLs. All fields are final and set once in the constructor. Only the protocol gets a
 * default, HTTP when none is given. The other values are stored as passed, and
 * HttpRestClientConfigurationBuilder checks them before it constructs an instance.
 */
package com.ibm.frameworks.industrial.rest.client.http;

import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestClientProtocol;

public class HttpRestClientConfiguration implements RestClientConfiguration {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
    		"IBM Integrated Information Core PID 5724-Y59IB" +
    		"\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
	
	private final String host;
	private final Integer port;
	private final String context;
	private final RestClientProtocol protocol;
	
	/**
	 * Package-private, so callers outside this package get instances through
	 * HttpRestClientConfigurationBuilder.build() and its host, port and context checks.
	 */
	HttpRestClientConfiguration(final RestClientProtocol protocol, final String host, final Integer port, final String context) {
		
		// defaults to HTTP when no protocol is given
		if(protocol == null) {
			this.protocol = RestClientProtocol.HTTP;
		} else {
			this.protocol = protocol;
		}
		// Nothing is checked here, so a direct caller in this package could pass a null host. A
		// null port makes HttpUrlBuilder create the URL without a port, which leaves the
		// protocol's default port.
		this.host = host;
		this.port = port;
		this.context = context;		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.rest.client.RestClientConfiguration#getHost()
	 */
	@Override
	public String getHost() {
		return host;
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.rest.client.RestClientConfiguration#getPort()
	 */
	@Override
	public Integer getPort() {
		// Null means no port was set.
		return port;
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.rest.client.RestClientConfiguration#getContext()
	 */
	@Override
	public String getContext() {
		return context;
	}

	/* (non-Javadoc)
	 * @see com.ibm.frameworks.industrial.rest.client.RestClientConfiguration#getProtocol()
	 */
	@Override
	public RestClientProtocol getProtocol() {
		return protocol;
	}

}
