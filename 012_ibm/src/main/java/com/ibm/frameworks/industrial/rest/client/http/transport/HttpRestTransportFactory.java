package com.ibm.frameworks.industrial.rest.client.http.transport;

/**
 * This interface is a factory for creating instances of a HTTP transport for performing REST calls.
 */
public interface HttpRestTransportFactory {

    String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
    "Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
    "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
    "Acme Corp.\n\n"; //$NON-NLS-1$

    /**
     * Creates an instance of an {@link HttpRestTransport} object.
     *
     * @return {@link HttpRestTransport}
     */
    public HttpRestTransport createHttpTransport();
}
