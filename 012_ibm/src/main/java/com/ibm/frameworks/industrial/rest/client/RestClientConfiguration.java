package com.ibm.frameworks.industrial.rest.client;

/**
 * Interface defining basic properties required for a resource's REST endpoint.
 * 
 */
public interface RestClientConfiguration {

    /**
     * Implementations supply the pieces from which a resource endpoint is built.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

    /**
     * Returns the resource's host address.
     * @return the resource's host address
     */
    public String getHost();

    /**
     * Returns the resource's port.
     * @return the resource's port
     */
    public Integer getPort();

    /**
     * Returns the resource's Url context.
     * @return the resource's Url context
     */
    public String getContext();

    /**
     * Returns the protocol to be used while invoking REST calls.
     * @return the protocol to be used while invoking REST calls
     */
    public RestClientProtocol getProtocol();
}
