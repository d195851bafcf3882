package com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb;

import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorServiceException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

import javax.xml.bind.JAXBException;

/**
 * This represents any error that occurs while trying to create a JAX-B marshaller instance for use in the marshalling
 * of the VO objects.
 * 
 */
public class JaxbMarshallerException extends CalculatorServiceException {

    /**
     * Part of the serialised form. Changing it breaks deserialising instances written with the
     * current value.
     */
    private static final long serialVersionUID = 8399251913074006031L;

    /**
     * Exposed as a public constant with the rest of the class's API.
     */
    public static final String COPYRIGHT =
            "\n" +
                    "\nLicensed Materials - Property of Example Corp." +
                    "\n" +
                    "\nExample Integrated Information Core PID 5724-Y59IB" +
                    "\n" +
                    "\n(C) Copyright Example Corp. 2011, All Rights Reserved" +
                    "\n" +
                    "\nUS Government Users Restricted Rights - Use, duplication or" +
                    "\ndisclosure restricted by GSA ADP Schedule Contract with" +
                    "\nExample Corp." +
                    "\n" +
                    "\n";

    /**
     * The constructor is <code>public</code>.
     * 
     * @param apiErrorMessage - the API error message describing the failure.
     * @param jaxbException - the underlying exception.
     */
    public JaxbMarshallerException(ApiErrorMessage apiErrorMessage, JAXBException jaxbException) {
        // The message always speaks of creating a marshaller, but the wrappers also use this
        // exception for any JAXB failure outside schema validation. The error code passed in
        // carries the detail.
        super(apiErrorMessage, "Unable to create a JAX-B marshaller for rendering of Calculator entities.", jaxbException);
    }

}
