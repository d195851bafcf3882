package com.ibm.frameworks.industrial.rest.client.http.transport;

/**
 * HTTP Methods supported by the REST framework.
 */
public enum HttpMethod {
    /** HTTP POST method */
    POST("POST"), //$NON-NLS-1$

    /** HTTP PUT method */
    PUT("PUT"), //$NON-NLS-1$

    /** HTTP DELETE method */
    DELETE("DELETE"), //$NON-NLS-1$

    /** HTTP GET method */
    GET("GET"); //$NON-NLS-1$

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
            "Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
            "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
            "Acme Corp.\n\n"; //$NON-NLS-1$

    /** Text representation of the object, as sent over the wire */
    private final String method;

    /**
     * Constructor
     *
     * @param method
     */
    private HttpMethod(String method) {
        this.method = method;
    }

    /** @return the method name as sent over the wire */
    public String val() {
        // Here val(), name() and toString() give the same string. setMethod relies on toString(),
        // so a constant whose wire name differed from its name would send the wrong method.
        return method;
    }
}
