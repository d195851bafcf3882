package com.ibm.frameworks.industrial.calculator.client.marshaller;

import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;
import com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb.JaxbValidationResultMarshaller;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handle unmarshalling of the validation result returned by the server
 *
 */
public class JaxbRestValidationResultMarshaller extends RestObjectMarshaller<ValidationResult> {

    /* Copyright info */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                                           "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n" +
                                           "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" +
                                           "US Government Users Restricted Rights - Use, duplication or\n" +
                                           "disclosure restricted by GSA ADP Schedule Contract with\n" +
                                           "Example Vendor.\n\n";

    /* The validation result object marshaller used to unmarshal the data into */
    private final JaxbValidationResultMarshaller voMarshaller;

    /**
     * Constructor for the marshaller which sets the REST content type and creates the
     * underlying validation result marshaller
     */
    public JaxbRestValidationResultMarshaller() {
        // This versioned media type identifies ValidationResult bodies to the REST layer. The
        // server's validate response must use it, including 400 replies.
        super("application/vnd.ibm.iss.calculator.ValidationResult-v1+xml");

        this.voMarshaller = new JaxbValidationResultMarshaller();
    }

    /**
     * Marshal the validation result to the stream
     *
     * @param result -- the validation result to marshal
     * @param out -- the stream to marshal to
     */
    @Override
    public void marshal(final ValidationResult result, final OutputStream out) {
        // ValidationResult is only received by this client, so this exists for the marshaller
        // contract and is not used by validate.
        this.voMarshaller.marshal(result, out);
    }

    /**
     * Unmarshal the content from the stream
     *
     * @param in -- the stream to unmarshal from
     * @return the unmarshalled ValidationResult object
     */
    @Override
    public ValidationResult unmarshal(final InputStream in) {
        // This also reads the body of a 400 reply, which CalculatorRestClient hands back as a
        // normal result.
        return this.voMarshaller.unmarshal(in);
    }
}
