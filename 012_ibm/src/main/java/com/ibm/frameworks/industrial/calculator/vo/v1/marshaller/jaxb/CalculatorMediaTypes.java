package com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb;

/**
 * This class defines the calculator specific media type strings that clients of the calculator service and RESTful
 * resource APIs should send when sending data to the services and can set to the '<code>Accept</code>' header when
 * requesting data payloads for the various calculator entities.
 * 
 */
public final class CalculatorMediaTypes {

    /**
     * Each constant below follows the vendor media type form "application/vnd...+xml", with the
     * entity name and "-v1" in the subtype. Clients match these strings exactly against
     * Content-Type and Accept headers, so changing one breaks every client that sends the old
     * value. A new payload version needs a new constant, not an edit to an existing one.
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
     * The MIME-type representing the Calculator-specific Algorithm XML, version 1.
     */
    public static final String CALCULATOR_ALGORITHM_XML_v1 = "application/vnd.ibm.iss.calculator.Algorithm-v1+xml";

    /**
     * The MIME-type representing the Calculator-specific ValidationResult XML, version 1.
     */
    public static final String CALCULATOR_VALIDATION_RESULT_XML_v1 = "application/vnd.ibm.iss.calculator.ValidationResult-v1+xml";

    /**
     * The MIME-type representing the Calculator-specific ExecutionResult XML, version 1.
     */
    public static final String CALCULATOR_EXECUTION_RESULT_XML_v1 = "application/vnd.ibm.iss.calculator.ExecutionResult-v1+xml";

    /**
     * The MIME-type representing the Calculator-specific Function XML, version 1.
     */
    public static final String CALCULATOR_FUNCTION_XML_v1 = "application/vnd.ibm.iss.calculator.Function-v1+xml";
    
}
