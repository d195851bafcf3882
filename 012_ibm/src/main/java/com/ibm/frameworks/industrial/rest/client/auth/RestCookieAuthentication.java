/*
 * Wraps a single token as a RestAuthentication whose credentials are that token and whose
 * principal is always null. Because it is a RestAuthentication, it can be stored on the current
 * thread through RestClientAuthenticator.setAuthentication like any other authentication.
 */
package com.ibm.frameworks.industrial.rest.client.auth;

public class RestCookieAuthentication extends RestAuthentication {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

    private final String token;

    /** The constructor for the RestCookieAuthentication
     * 
     * @param token
     */
    public RestCookieAuthentication(String token) {
        this.token = token;
    }

    @Override
    public String getCredentials() {

        return token;
    }

    @Override
    public String getPrincipal() {

        // A token carries no principal, so callers reading the principal from this type must
        // tolerate null.
        return null;
    }

}
