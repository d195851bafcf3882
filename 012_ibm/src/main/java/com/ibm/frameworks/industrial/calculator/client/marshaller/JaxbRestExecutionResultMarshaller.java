/*
 * Adapts the JAXB ExecutionResult marshaller to the REST client's marshaller type and tags it with
 * the v1 ExecutionResult XML media type. CalculatorRestClient.execute uses it as the response
 * marshaller, so unmarshal is the step that turns the server reply into the ExecutionResult
 * returned to the caller.
 */
package com.ibm.frameworks.industrial.calculator.client.marshaller;

import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ExecutionResult;
import com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb.JaxbExecutionResultMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;

public class JaxbRestExecutionResultMarshaller extends RestObjectMarshaller<ExecutionResult> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                                           "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n" +
                                           "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" +
                                           "US Government Users Restricted Rights - Use, duplication or\n" +
                                           "disclosure restricted by GSA ADP Schedule Contract with\n" +
                                           "Example Vendor.\n\n";

    private final JaxbExecutionResultMarshaller voMarshaller;

    public JaxbRestExecutionResultMarshaller() {
        // Java requires the super call first; it passes the v1 ExecutionResult XML media type as
        // this marshaller's content type.
        super("application/vnd.ibm.iss.calculator.ExecutionResult-v1+xml");

        this.voMarshaller = new JaxbExecutionResultMarshaller();
    }

    /**
     * Marshal the execution result to the XML stream
     */
    @Override
    public void marshal(final ExecutionResult executionResult, final OutputStream out) {
        this.voMarshaller.marshal(executionResult, out);
    }

    /**
     * Unmarshal the data from the XML stream
     * @return the execution result object
     */
    @Override
    public ExecutionResult unmarshal(final InputStream in) {
        // Reading is fully delegated and no exception is caught here, so a failure on malformed or
        // empty input reaches the caller of execute.
        return this.voMarshaller.unmarshal(in);
    }
}
