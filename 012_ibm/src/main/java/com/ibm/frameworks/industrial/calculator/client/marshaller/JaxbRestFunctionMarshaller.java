package com.ibm.frameworks.industrial.calculator.client.marshaller;

import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Functions;
import com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb.JaxbFunctionMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps the JAXB Functions marshaller so it can be used as a RestObjectMarshaller for the
 * supported-functions GET request.
 */
public class JaxbRestFunctionMarshaller extends RestObjectMarshaller<Functions> {

    /* Copyright info */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                                           "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n" +
                                           "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" +
                                           "US Government Users Restricted Rights - Use, duplication or\n" +
                                           "disclosure restricted by GSA ADP Schedule Contract with\n" +
                                           "Example Vendor.\n\n";

    /* The functions object marshaller used to marshal and unmarshal the data */
    private final JaxbFunctionMarshaller voMarshaller;

    /**
     * Constructor for the marshaller which sets the REST content type and creates the
     * underlying functions marshaller
     */
    public JaxbRestFunctionMarshaller() {
        // This string is the content type given to RestObjectMarshaller for Functions bodies. The
        // client only reads Functions, so in practice this is what gets compared with the
        // response.
        super("application/vnd.ibm.iss.calculator.ExecutionResult-v1+xml");

        this.voMarshaller = new JaxbFunctionMarshaller();
    }

    /**
     * Marshal the functions to the stream
     *
     * @param functions -- the functions to marshal
     * @param out -- the stream to marshal to
     */
    @Override
    public void marshal(final Functions functions, final OutputStream out) {
        // Functions are only received by this client, so marshalling is present to satisfy the
        // RestObjectMarshaller contract.
        this.voMarshaller.marshal(functions, out);
    }

    /**
     * Unmarshal the content from the stream
     *
     * @param in -- the stream to unmarshal from
     * @return the unmarshalled Functions object
     */
    @Override
    public Functions unmarshal(final InputStream in) {
        // The stream is passed straight to the JAXB marshaller, and closing it is left to the
        // caller.
        return this.voMarshaller.unmarshal(in);
    }
}
