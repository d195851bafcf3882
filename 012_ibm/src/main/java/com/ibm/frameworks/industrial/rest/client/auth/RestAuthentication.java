package com.ibm.frameworks.industrial.rest.client.auth;

/**
 * Class defining the credentials used to authenticate against a REST endpoint.
 * 
 * 
 */
public abstract  class RestAuthentication {

    /**
     * Subclasses decide what the principal and the credentials mean, and either one may be null.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";
    
    /**
     * Returns the prinipal for the connection
     * @return the prinipal for the connection 
     */
    public abstract String getPrincipal();

    /**
     * Returns the credentials for the connection
     * @return the credentials for the connection 
     */
    public abstract String getCredentials();
}
