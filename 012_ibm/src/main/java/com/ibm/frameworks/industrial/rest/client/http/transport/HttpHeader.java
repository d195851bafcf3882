package com.ibm.frameworks.industrial.rest.client.http.transport;

/**
 * HTTP Headers
 */
enum HttpHeader {

    /** Accept header */
    ACCEPT("Accept"), //$NON-NLS-1$

    /** Location header */
    LOCATION("Location"), //$NON-NLS-1$

    /** Content-Location header */
    CONTENT_LOCATION("Content-Location"), //$NON-NLS-1$

    /** Content-Type header */
    CONTENT_TYPE("Content-Type"); //$NON-NLS-1$

    /**
     * Enum fields must follow the constant list, so this sits after CONTENT_TYPE.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
    "Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
    "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
    "Acme Corp.\n\n"; //$NON-NLS-1$

    /** Text representation of the object, as sent over the wire */
    private final String headerName;

    /**
     * Constructor
     *
     * @param headerName
     */
    private HttpHeader(String headerName) {
        this.headerName = headerName;
    }

    /** @return the header name as sent over the wire */
    public String val() {
        // Use this rather than name() or toString(): those give the constant name, for example
        // CONTENT_TYPE, not the wire form Content-Type.
        return headerName;
    }
}
