package com.ibm.frameworks.industrial.calculator.client.marshaller;

import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;
import com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb.JaxbAlgorithmMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handle the marshalling of the algorithm to the HTTP request
 *
 */
public class JaxbRestAlgorithmMarshaller extends RestObjectMarshaller<Algorithm> {

    /* Copyright info */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                                           "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n" +
                                           "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" +
                                           "US Government Users Restricted Rights - Use, duplication or\n" +
                                           "disclosure restricted by GSA ADP Schedule Contract with\n" +
                                           "Example Vendor.\n\n";

    /**
     * The REST request and response bodies are delegated to this JAXB value-object marshaller, and
     * this class adds only the content type.
     */
    private final JaxbAlgorithmMarshaller voMarshaller;

    /**
     * Constructor for the object which specifies the content type for the HTTP request and initializes
     * the JaxbAlgorithmMarshaller.
     */
    public JaxbRestAlgorithmMarshaller() {
        // This media type is the content type given to RestObjectMarshaller for Algorithm bodies.
        // The server must recognise it for the validate and execute endpoints.
        super("application/vnd.ibm.iss.calculator.Algorithm-v1+xml");

        this.voMarshaller = new JaxbAlgorithmMarshaller();
    }

    /**
     * Marshal the algorithm using the JaxbMarshaller
     */
    @Override
    public void marshal(final Algorithm template, final OutputStream out) {
        // Writes the XML directly to the supplied stream, and this class does not close the
        // stream.
        this.voMarshaller.marshal(template, out);
    }

    /**
     * Unmarshal the algorithm using the JaxbMarshaller
     */
    @Override
    public Algorithm unmarshal(final InputStream in) {
        return this.voMarshaller.unmarshal(in);
    }
}
