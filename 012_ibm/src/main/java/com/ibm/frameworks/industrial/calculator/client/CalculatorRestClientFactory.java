/*
 * Builds CalculatorRestClient instances from collaborators the factory holds: a configuration,
 * four marshallers and an HTTP transport factory. The marshallers handle the Algorithm request
 * body and the ValidationResult, ExecutionResult and Functions responses. The one-argument
 * constructor fills in the JAXB marshallers and the default transport factory. The five-argument
 * form adds only the JAXB Functions marshaller, so the six-argument form is the only one where the
 * caller supplies everything. No constructor checks its arguments; the configuration and
 * marshallers are null-checked only in the client constructor, so a bad setup surfaces from
 * getInstance as a RestClientConfigurationException.
 */
package com.ibm.frameworks.industrial.calculator.client;

import com.ibm.frameworks.industrial.calculator.client.marshaller.JaxbRestAlgorithmMarshaller;
import com.ibm.frameworks.industrial.calculator.client.marshaller.JaxbRestExecutionResultMarshaller;
import com.ibm.frameworks.industrial.calculator.client.marshaller.JaxbRestFunctionMarshaller;
import com.ibm.frameworks.industrial.calculator.client.marshaller.JaxbRestValidationResultMarshaller;
import com.ibm.frameworks.industrial.calculator.service.api.CalculatorService;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ExecutionResult;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Functions;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.http.transport.DefaultHttpRestTransportFactory;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestTransportFactory;

/**
 * The Calculator Client factory
 *
 */
public final class CalculatorRestClientFactory {

    /* Copyright info */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                                           "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n" +
                                           "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" +
                                           "US Government Users Restricted Rights - Use, duplication or\n" +
                                           "disclosure restricted by GSA ADP Schedule Contract with\n" +
                                           "Example Vendor.\n\n";

    /* The client's configuration */
    private final RestClientConfiguration configuration;

    /**
     * Serializes the Algorithm request body that both validate and execute send on every client
     * built from this factory.
     */
    private final RestObjectMarshaller<Algorithm> marshaller;

    /**
     * Reads the ValidationResult response, including the body of an HTTP 400 reply, which the
     * client returns as a result rather than raising an error.
     */
    private final RestObjectMarshaller<ValidationResult> validationResultUnmarshaller;

    /**
     * Reads the ExecutionResult body returned by execute.
     */
    private final RestObjectMarshaller<ExecutionResult> executionResultUnmarshaller;

    /**
     * Reads the Functions list returned by getSupportedFunctionList.
     */
    private final RestObjectMarshaller<Functions> functionMarshaller;

    /**
     * Handed to each client, which asks it for a new HTTP transport on every request.
     */
    private final HttpRestTransportFactory transportFactory;

    /**
     * Constructor for the factory
     */
    public CalculatorRestClientFactory(final RestClientConfiguration config) {
        // Delegates to the five-argument constructor, which adds the default
        // JaxbRestFunctionMarshaller, so all four marshallers end up as the JAXB v1
        // implementations.
        this(config,
             new JaxbRestAlgorithmMarshaller(),
             new JaxbRestValidationResultMarshaller(),
             new JaxbRestExecutionResultMarshaller(),
             new DefaultHttpRestTransportFactory());
    }

    /**
     * Use this form to replace the Algorithm, ValidationResult or ExecutionResult marshallers or
     * the transport factory while keeping the JAXB Functions marshaller.
     */
    public CalculatorRestClientFactory(final RestClientConfiguration config,
                                       final RestObjectMarshaller<Algorithm> mrshlr,
                                       final RestObjectMarshaller<ValidationResult> validationResultUnmarshaller,
                                       final RestObjectMarshaller<ExecutionResult> executionResultUnmarshaller,
                                       final HttpRestTransportFactory factory) {
        this.marshaller = mrshlr;
        this.validationResultUnmarshaller = validationResultUnmarshaller;
        this.executionResultUnmarshaller = executionResultUnmarshaller;

        // Default functions marshaller when none is supplied
        this.functionMarshaller = new JaxbRestFunctionMarshaller();

        this.configuration = config;
        this.transportFactory = factory;
    }

    /**
     * Takes every collaborator from the caller; nothing is checked here, so a null configuration
     * or marshaller only raises RestClientConfigurationException later, when getInstance builds
     * the client.
     */
    public CalculatorRestClientFactory(final RestClientConfiguration config,
                                       final RestObjectMarshaller<Algorithm> mrshlr,
                                       final RestObjectMarshaller<ValidationResult> validationResultUnmarshaller,
                                       final RestObjectMarshaller<ExecutionResult> executionResultUnmarshaller,
                                       final RestObjectMarshaller<Functions> functionMarshaller,
                                       final HttpRestTransportFactory factory) {
        this.marshaller = mrshlr;
        this.validationResultUnmarshaller = validationResultUnmarshaller;
        this.executionResultUnmarshaller = executionResultUnmarshaller;
        this.functionMarshaller = functionMarshaller;

        this.configuration = config;
        this.transportFactory = factory;
    }

    /**
     * If this call returns then configuration was valid; that does not know whether the client was actually able to connect or not.
     *
     * @return a configured (explicit or by default factory settings) client
     * @throws com.ibm.frameworks.industrial.rest.client.exception.RestClientConfigurationException
     *             if client configuration is invalid.
     */
    public CalculatorService getInstance() {

        // Each call creates a new client over the same collaborators, so every returned client
        // shares the marshaller and transport factory instances held here; the client
        // constructor's null checks run at this point, not when the factory is created.
        return new CalculatorRestClient(this.configuration,
                                        this.marshaller,
                                        this.validationResultUnmarshaller,
                                        this.executionResultUnmarshaller,
                                        this.functionMarshaller,
                                        this.transportFactory);
    }
}
