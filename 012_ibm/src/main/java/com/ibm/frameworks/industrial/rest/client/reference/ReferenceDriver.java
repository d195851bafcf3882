/*
 * Runs one manual round trip against localhost port 8080 with context "ping-servlet". It builds an
 * HTTP client configuration, then wraps it in the reference client together with the string
 * marshaller. It then issues one create and one get, printing each result, or the error message's
 * key and unlocalised text.
 */
package com.ibm.frameworks.industrial.rest.client.reference;

import com.ibm.frameworks.industrial.rest.client.RestClient;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientCommunicationException;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;

public class ReferenceDriver {

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
            + "duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n"; //$NON-NLS-1$

    public static void main(String[] args) {
        HttpRestClientConfigurationBuilder builder = HttpRestClientConfigurationBuilder.getInstance();
        builder.useHost("localhost"); //$NON-NLS-1$
        builder.usePort(8080);
        builder.useContext("ping-servlet"); //$NON-NLS-1$

        // Build only after all the use calls, so the configuration includes host, port and
        // context.
        RestClientConfiguration config = builder.build();

        // The marshaller turns the String request and response bodies into bytes and back, and
        // carries the content type.
        RestClient<String, String> client = new ReferenceRestClient(config, new ReferenceRestStringMarshaller("application/xml")); //$NON-NLS-1$

        System.out.println("***POST***"); //$NON-NLS-1$
        // Each call has its own try block, so a failed POST still lets the GET run.
        try {
            System.out.println(client.doCreate("teststring")); //$NON-NLS-1$
        } catch (RestClientCommunicationException e) {
            System.out.println(e.getApiErrorMessage().getKey());
            System.out.println(e.getApiErrorMessage().getUnlocalisedMessage());
            e.printStackTrace();
        }

        System.out.println("***GET***"); //$NON-NLS-1$
        try {
            System.out.println(client.doGet("uri")); //$NON-NLS-1$
        } catch (RestClientCommunicationException e) {
            System.out.println(e.getApiErrorMessage().getKey());
            System.out.println(e.getApiErrorMessage().getUnlocalisedMessage());
            e.printStackTrace();
        }
    }

}
