/*
 * Collects connection settings through mutable use* setters and turns them into a checked
 * HttpRestClientConfiguration on build(). Callers get a fresh builder from getInstance(), call any
 * setters in any order, then call build(). Each build() creates a new configuration from the
 * current field values, so one builder can produce several. Host is required, while context and
 * port are optional but checked when set. Protocol passes through unchecked, leaving the HTTP
 * default to the configuration constructor.
 */
package com.ibm.frameworks.industrial.rest.client.http;

import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestClientProtocol;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientConfigurationException;

public class HttpRestClientConfigurationBuilder {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
    		"IBM Integrated Information Core PID 5724-Y59IB" +
    		"\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
	
	private String host;
	private Integer port;
	private String context;
	private RestClientProtocol protocol;
	
	public static HttpRestClientConfigurationBuilder getInstance() {
		return new HttpRestClientConfigurationBuilder();
	}
	
	HttpRestClientConfigurationBuilder() {
		
	}
	
	public RestClientConfiguration build() {
        return buildInternal();
    }
	
	/**
	 * The int is boxed, so once usePort is called the port is never null and is always
	 * range-checked at build time. For example, usePort(0) makes build() throw.
	 */
	public void usePort(int port) {
        this.port = port;
    }

    public void useContext(String context) {
        this.context = context;
    }

    public void useHost(String host) {
        this.host = host;
    }
    
    public void useProtocol(RestClientProtocol protocol) {
        this.protocol = protocol;
    }
	
	/**
	 * The checks run host, then context, then port, so only the first broken rule is reported.
	 */
	private RestClientConfiguration buildInternal() {
        if (invalidHost()) {
            throw new RestClientConfigurationException("Host cannot be null or blank.");
        }
        if (invalidContextIsSet()) {
            throw new RestClientConfigurationException("Context cannot be blank.");
        }
        if (invalidPortIsSet()) {
            throw new RestClientConfigurationException("Invalid port [" + port +
                    "]. Ports must be in the range of 1-65535");
        }
        
        return new HttpRestClientConfiguration(this.protocol, this.host, this.port, this.context);
    }
	
	private boolean invalidPortIsSet() {
        // A null port means unset and is accepted. For example, 80 passes, while 0 and 70000 fail.
        return ( ( port != null ) && ( port < 1 || port > 65535 ) );
    }

    private boolean invalidContextIsSet() {
        // A null context is allowed, and only an empty string set by useContext("") is rejected. A
        // context of only spaces passes because the length is not trimmed.
        return ( ( context != null ) && ( context.length() < 1 ) );
    }

    private boolean invalidHost() {
        // Unlike context and port, host has no unset state: both null and "" fail.
        return ( ( host == null ) || ( host.length() < 1 ) );
    }
}
