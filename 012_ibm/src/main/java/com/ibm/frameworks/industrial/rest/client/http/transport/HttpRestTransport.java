package com.ibm.frameworks.industrial.rest.client.http.transport;

import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.net.URL;

/**
 * Interface that reflects the transport layer. Each implementation can support different protocols
 * with a plug-able interface.
 */
public interface HttpRestTransport {

    String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
    "Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
    "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
    "Acme Corp.\n\n"; //$NON-NLS-1$

    /**
     * Performs a transport and returns the {@link HttpRestResponse}.
     *
     * @param <T>
     * @param url
     * @param method
     * @param marshaller
     * @param object
     * @return {@link HttpRestResponse}
     */
    public <T> HttpRestResponse<T> doTransport(URL url, HttpMethod method,
            RestObjectMarshaller<T> marshaller, T object);

    /**
     * Performs a transport and returns the {@link HttpRestResponse} with separate marshallers for
     * the request and response.
     *
     * @param <S>
     * @param <R>
     * @param url
     * @param method
     * @param marshaller
     * @param unmarshaller
     * @param object
     * @return {@link HttpRestResponse}
     */
    public <S, R> HttpRestResponse<R> doTransport(URL url, HttpMethod method,
            RestObjectMarshaller<S> marshaller, RestObjectMarshaller<R> unmarshaller,
            S object);
}
