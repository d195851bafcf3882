/*
 * Supplies HttpRestTransport instances by building a new DefaultHttpRestTransport on every call,
 * so callers depend on the factory interface rather than the concrete class. The transport has no
 * instance fields, so each returned object behaves the same.
 */
package com.ibm.frameworks.industrial.rest.client.http.transport;

/**
 * Default implementation for an {@link HttpRestTransportFactory}.
 */
public class DefaultHttpRestTransportFactory implements HttpRestTransportFactory {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
    "Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
    "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
    "Acme Corp.\n\n"; //$NON-NLS-1$

    /**
     * @see com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestTransportFactory#createHttpTransport()
     */
    @Override
	public HttpRestTransport createHttpTransport() {
        // Nothing is cached, so two calls return two distinct objects.
        return new DefaultHttpRestTransport();
    }
}
