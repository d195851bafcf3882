package com.ibm.frameworks.industrial.calculator.client;

import com.ibm.frameworks.industrial.calculator.service.api.CalculatorService;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ExecutionResult;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Functions;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientCommunicationException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientConfigurationException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientErrorMessages;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestExceptionMapper;
import com.ibm.frameworks.industrial.rest.client.http.HttpUrlBuilder;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpMethod;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestResponse;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestTransportFactory;

import java.net.URL;

/**
 * The Calculator client service implementing the CalculatorService API, using a REST transport method
 *
 */
public final class CalculatorRestClient implements CalculatorService {

    /* Copyright info */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                                           "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n" +
                                           "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" +
                                           "US Government Users Restricted Rights - Use, duplication or\n" +
                                           "disclosure restricted by GSA ADP Schedule Contract with\n" +
                                           "Example Vendor.\n\n";

    /* URI context paths */
    private static final String VALIDATE_APPLICATION_PATH = "calculator/algorithm/validate";
    /**
     * These paths are relative to the configured context; buildUrl joins them to the base URL.
     */
    private static final String EXECUTE_APPLICATION_PATH = "calculator/algorithm/execute";
    private static final String FUNCTIONS_PATH = "calculator/functions";

    /* The saved marshalling versions of the objects */
    private final RestClientConfiguration configuration;
    private final RestObjectMarshaller<Algorithm> algorithmMarshaller;
    private final RestObjectMarshaller<Functions> functionsMarshaller;
    private final RestObjectMarshaller<ValidationResult> resultMarshaller;
    private final RestObjectMarshaller<ExecutionResult> executionResultMarshaller;
    private final HttpRestTransportFactory transportFactory;
    /**
     * The mapper is static and shared by every client instance, so it must not hold state specific
     * to one request.
     */
    private static final HttpRestExceptionMapper exceptionMapper = new HttpRestExceptionMapper();

    /**
     * Constructor for the Client
     *
     * @param config
     *            -- the client configuration
     */
    public CalculatorRestClient(final RestClientConfiguration config,
                                final RestObjectMarshaller<Algorithm> algMarshaller,
                                final RestObjectMarshaller<ValidationResult> resMarshaller,
                                final RestObjectMarshaller<ExecutionResult> executionResultMarshaller,
                                final RestObjectMarshaller<Functions> funcMarshaller,
                                final HttpRestTransportFactory factory) {
        // The configuration and marshallers are validated before any field is assigned, so a
        // failing check throws before a partly built client can exist.
        super();

        // Verify all configuration data is present.
        if (config == null) {
            throw new RestClientConfigurationException("No configuration provided.");
        }

        // Every marshaller is checked here, so a client that is missing one fails at construction
        // rather than on its first request. The transport factory is not checked in this
        // constructor.
        if (algMarshaller == null) {
            throw new RestClientConfigurationException("No Algorithm marshaller provided.");
        }

        if (resMarshaller == null) {
            throw new RestClientConfigurationException("No ValidationResult marshaller provided.");
        }

        if (executionResultMarshaller == null) {
            throw new RestClientConfigurationException("No ExecutionResult marshaller provided.");
        }

        if (funcMarshaller == null) {
            throw new RestClientConfigurationException("No Function marshaller provided.");
        }

        this.configuration = config;
        this.algorithmMarshaller = algMarshaller;
        this.resultMarshaller = resMarshaller;
        this.executionResultMarshaller = executionResultMarshaller;
        this.transportFactory = factory;
        this.functionsMarshaller = funcMarshaller;
    }

    /**
     * Validate an algorithm - using the REST transport method
     *
     * @param algorithm -- the algorithm to validate
     * @return the validation result returned by the server
     */
    @Override
    public ValidationResult validate(final Algorithm algorithm) {

        if (algorithm == null) {
            throw new IllegalArgumentException("Input parameter is null.");
        }

        HttpRestResponse<ValidationResult> response;

        // Each call asks the factory for a new transport, so no transport state is shared between
        // requests made by this client. The algorithm is sent as the request body with the
        // Algorithm marshaller, and the reply is read with the ValidationResult marshaller.
        response = transportFactory.createHttpTransport().doTransport(buildUrl(VALIDATE_APPLICATION_PATH, null),
                                                                      HttpMethod.POST,
                                                                      algorithmMarshaller,
                                                                      resultMarshaller,
                                                                      algorithm);

        // We ignore BAD_REQUEST here because this status code indicates that the input
        // object was invalid and we interpret for the client that the error details are
        // contained in the ValidationResult object.
        assertResponse(response, true);

        // After a 400 this holds the server's ValidationResult describing what was invalid, not a
        // null or partial result.
        return response.getResult();
    }

    /**
     * Execute an algorithm - using the REST transport method
     *
     * @param algorithm -- the algorithm to execute
     * @return the execution result returned by the server
     */
    @Override
    public ExecutionResult execute(final Algorithm algorithm) {

        if (algorithm == null) {
            throw new IllegalArgumentException("Input parameter is null.");
        }

        HttpRestResponse<ExecutionResult> response;

        // Same request shape as validate, but the reply is read as an ExecutionResult and any 400
        // is raised as an exception.
        response = transportFactory.createHttpTransport().doTransport(buildUrl(EXECUTE_APPLICATION_PATH, null),
                                                                      HttpMethod.POST,
                                                                      algorithmMarshaller,
                                                                      executionResultMarshaller,
                                                                      algorithm);

        assertResponse(response, false);

        return response.getResult();
    }

    @Override
    public Functions getSupportedFunctionList() {
        // GET with no request body, so only the response marshaller is passed.
        HttpRestResponse<Functions> response = transportFactory.createHttpTransport()
            .doTransport(buildUrl(FUNCTIONS_PATH, null), HttpMethod.GET, functionsMarshaller, null);

        // A 400 here is a real error, since there is no result object that could carry the error
        // details.
        assertResponse(response, false);

        return response.getResult();
    }

    /**
     * Build the URL from the client configuration, or use the given URI if it is absolute
     *
     * @param path -- the context path
     * @param uri -- an optional URI relative to the path, or an absolute URL
     * @return the URL for the request
     */
    private URL buildUrl(final String path, final String uri) {
        // Passing null for uri, as every caller in this class does, takes the configuration-based
        // branch and leaves path alone to choose the endpoint, provided isAbsoluteUrl treats null
        // as not absolute.
        if (HttpUrlBuilder.isAbsoluteUrl(uri)) {
            return HttpUrlBuilder.buildUrl(uri);
        }

        // The URL is built from protocol, host, port and context in the configuration, with the
        // path appended, for example the base URL followed by calculator/functions.
        return HttpUrlBuilder.buildUrl(this.configuration.getProtocol(), this.configuration.getHost(), this.configuration.getPort(),
                                       this.configuration.getContext(), path, uri);
    }

    /**
     * Utility method to check the results of a response and throw an exception if it has errors
     * this has been created to handle services that return a data object on BAD_REQUEST since
     * an exception here doesn't give back the server data. The model in this case is that
     * an exception is thrown if the client doesn't know how to handle the response.
     *
     * @param response -- the response received from the http request
     * @param badRequestIsOK -- set to true if BAD_REQUEST is an acceptable response from the service
     */
    private void assertResponse(final HttpRestResponse response, boolean badRequestIsOK) {
        // A null response from the transport is treated as a communication failure rather than
        // letting callers hit a NullPointerException on getResult().
        if (response == null) {
            throw new RestClientCommunicationException(RestClientErrorMessages.NETWORK_ERROR,
                                                       "Unknown error communicating with server, null response returned.");
        }

        // A 400 is returned to the caller only when badRequestIsOK is set; the check comes before
        // hasErrors() so that a 400 with a result body is never turned into an exception. With
        // badRequestIsOK false, a 400 falls through to the error mapping like any other failure.
        if (response.getStatusCode() == 400 && badRequestIsOK) {
            // The response contains a result object that denotes some error, but not a
            // communications error.
            return;
        } else if (response.hasErrors()) {
            // The mapper decides which exception type fits the response; when it has no mapping
            // and returns null, a generic network error is thrown instead, so a response with
            // errors never returns normally.
            RuntimeException mappedException = exceptionMapper.mapResponseToException(response);
            if (mappedException == null) {
                throw new RestClientCommunicationException(RestClientErrorMessages.NETWORK_ERROR,
                                                           "Unanticipated error occurred communicating with server.");
            }
            throw mappedException;
        }
    }
}
