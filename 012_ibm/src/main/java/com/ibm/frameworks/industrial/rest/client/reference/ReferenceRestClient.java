/*
 * Fixes the generic HTTP client to String request and response types and supplies "ping" as its
 * application path. Both constructors only forward to the superclass.
 */
package com.ibm.frameworks.industrial.rest.client.reference;

import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClient;

public class ReferenceRestClient extends HttpRestClient<String, String> {
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
            + "duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n"; //$NON-NLS-1$

    /**
     * Use this form to supply the marshaller that converts String bodies.
     */
    public ReferenceRestClient(RestClientConfiguration configuration, RestObjectMarshaller<String> objectMarshaller) {
        super(configuration, objectMarshaller);
    }

    public ReferenceRestClient(RestClientConfiguration configuration) {
        super(configuration);
    }

    /**
     * The superclass asks for this path. In the driver it is paired with the context
     * "ping-servlet".
     */
    @Override
    protected String getApplicationPath() {
        return "ping"; //$NON-NLS-1$
    }
}
