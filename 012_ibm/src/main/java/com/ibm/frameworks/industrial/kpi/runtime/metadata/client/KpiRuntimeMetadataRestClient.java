/*
 * Implements the runtime KPI metadata service as HTTP GET calls to a configured server, turning
 * the replies into objects. Each call builds a URL from the configuration and a fixed relative
 * path. It then gets a new transport from the factory and sends the request with the matching
 * marshaller. The response goes through assertResponse, which throws on a null or error response
 * before any result is read. The status query turns any exception into an unavailable status,
 * while the aggregate-function query lets exceptions reach the caller.
 */
package com.ibm.frameworks.industrial.kpi.runtime.metadata.client;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiRuntimeMetadataService;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiStatus;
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
import java.util.List;

/**
 * Client for the runtime kpi metadata REST API.
 */
public class KpiRuntimeMetadataRestClient implements KpiRuntimeMetadataService
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
    /**
     * Relative paths; buildUrl places them after the configured protocol, host, port and context.
     */
    private static final String AGGREGATE_FUNCTION_PATH = "kpi/metadata/aggregation/functions";
    private static final String STATUS_PATH = "kpi/metadata/status";

    /**
     * Static, so one mapper serves every client instance; it is consulted only for responses that
     * report errors.
     */
    private static final HttpRestExceptionMapper exceptionMapper = new HttpRestExceptionMapper();
    private final RestClientConfiguration configuration;
    private final RestObjectMarshaller<List<KpiAggregateFunction>> functionsMarshaller;
    private final RestObjectMarshaller<KpiStatus> statusMarshaller;
    private final HttpRestTransportFactory transportFactory;

    public KpiRuntimeMetadataRestClient(
            RestClientConfiguration configuration,
            RestObjectMarshaller<List<KpiAggregateFunction>> functionsMarshaller,
            RestObjectMarshaller<KpiStatus> statusMarshaller,
            HttpRestTransportFactory transportFactory)
    {
        this.configuration = configuration;
        this.functionsMarshaller = functionsMarshaller;
        this.statusMarshaller = statusMarshaller;
        this.transportFactory = transportFactory;

        // The fields are assigned before these checks. A failed check throws out of the
        // constructor, so the caller never receives a client with a missing collaborator. Checks
        // run in order, so only the first null found is reported.
        if (configuration == null)
            throw new RestClientConfigurationException("No configuration provided.");
        if (functionsMarshaller == null)
            throw new RestClientConfigurationException("No function marshaller provided.");
        if (statusMarshaller == null)
            throw new RestClientConfigurationException("No status marshaller provided.");
        if (transportFactory == null)
            throw new RestClientConfigurationException("No transport factory provided.");
    }

    /**
     * Get the default aggregate functions
     * 
     * @return the list of KpiAggregateFunction
     */
    @Override
    public List<KpiAggregateFunction> getAggregateFunctions()
    {
        // A new transport is obtained on every call. Nothing is cached between calls, so each
        // request reflects the current state of the transport factory.
        HttpRestResponse<List<KpiAggregateFunction>> response =
                transportFactory.createHttpTransport().doTransport(buildUrl(AGGREGATE_FUNCTION_PATH, null), HttpMethod.GET, null,
                        functionsMarshaller, null);
        // Runs before getResult is read, so an error response surfaces as an exception instead of
        // a result.
        assertResponse(response, true);
        return response.getResult();
    }

    /**
     * Queries whether the aggregate function is registered with the runtime kpi metdata
     * service
     * 
     * @return true if function is registered with the kpi runtime metadata service
     */
    @Override
    public boolean isValidAggregateFunction(KpiAggregateFunction aggregateFunction)
    {
        // Always throws, so a single function cannot be checked through this client.
        throw new UnsupportedOperationException("This operation is not supported from the REST Client.");
    }

    /**
     * @see com.ibm.frameworks.industrial.kpi.metadata.service.KpiRuntimeMetadataService#getStatus()
     */
    @Override
    public KpiStatus getStatus()
    {
        try
        {
            HttpRestResponse<KpiStatus> response = transportFactory.createHttpTransport().doTransport(buildUrl(STATUS_PATH, null), HttpMethod.GET, null,
                    statusMarshaller, null);
            assertResponse(response, true);
            return response.getResult();
        }
        catch (Exception e)
        {
            // Any failure caught here is reported as a KpiStatus built with false and the
            // unavailable-service message instead of an exception. This includes a null or error
            // response rejected by assertResponse, a transport failure or a URL-building problem.
            return new KpiStatus(false, KpiErrorMessages.RUNTIME_METADATA_SERVICE_UNAVAILABLE);
        }
    }

    /**
     * If uri is an absolute URL, it is used on its own and path and the configuration play no
     * part. Otherwise all configured parts plus path and uri are combined by HttpUrlBuilder.
     */
    private URL buildUrl(String path, String uri)
    {
        if (HttpUrlBuilder.isAbsoluteUrl(uri))
        {
            return HttpUrlBuilder.buildUrl(uri);
        }
        return HttpUrlBuilder.buildUrl(configuration.getProtocol(), configuration.getHost(), configuration.getPort(), configuration.getContext(), path, uri);
    }

    /**
     * Returns normally only for a non-null response without errors. For an error response, the
     * shared mapper supplies the exception to throw. If it returns null, a generic network error
     * is thrown instead, so an error response never passes silently.
     */
    private void assertResponse(HttpRestResponse response, boolean badRequestIsOK)
    {
        if (response == null)
        {
            throw new RestClientCommunicationException(RestClientErrorMessages.NETWORK_ERROR, "Unknown error communicating with server, null response returned.");
        }

        if (response.hasErrors())
        {
            // map the REST API error to an exception
            RuntimeException mappedException = exceptionMapper.mapResponseToException(response);
            if (mappedException == null)
            {
                throw new RestClientCommunicationException(RestClientErrorMessages.NETWORK_ERROR, "Unanticipated error occurred communicating with server.");
            }

            throw mappedException;
        }
    }
}
