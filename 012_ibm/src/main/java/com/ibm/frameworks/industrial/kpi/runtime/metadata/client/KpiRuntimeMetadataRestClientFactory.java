/*
 * Builds runtime metadata REST clients from a client configuration. The shorter constructors fill
 * in JAXB-based marshallers and the default HTTP transport factory. The constructors chain, each
 * adding one default, into the full constructor, which only stores what it is given. getInstance
 * then passes the stored objects to a new client. No nulls are checked here, so a missing
 * collaborator is only reported when getInstance runs and the client constructor throws
 * RestClientConfigurationException.
 */
package com.ibm.frameworks.industrial.kpi.runtime.metadata.client;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.metadata.client.marshaller.JaxbRestKpiStatusMarshaller;
import com.ibm.frameworks.industrial.kpi.metadata.client.marshaller.JaxbRestListKpiAggregateFunctionsMarshaller;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiRuntimeMetadataService;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiStatus;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.http.transport.DefaultHttpRestTransportFactory;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestTransportFactory;

import java.util.List;

/**
 * Factory for creating a runtime kpi metadata REST client instance.
 */
public class KpiRuntimeMetadataRestClientFactory
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
    private final RestObjectMarshaller<List<KpiAggregateFunction>> functionsMarshaller;
    private final RestObjectMarshaller<KpiStatus> statusMarshaller;
    private final RestClientConfiguration configuration;

    private final HttpRestTransportFactory transportFactory;

    public KpiRuntimeMetadataRestClientFactory(RestClientConfiguration config)
    {
        // Each factory created this way gets its own pair of marshaller instances for the function
        // list and the status.
        this(config, new JaxbRestListKpiAggregateFunctionsMarshaller(), new JaxbRestKpiStatusMarshaller());
    }

    public KpiRuntimeMetadataRestClientFactory(RestClientConfiguration config, RestObjectMarshaller<List<KpiAggregateFunction>> functionsMarshaller,
            RestObjectMarshaller<KpiStatus> statusMarshaller)
    {
        // Adds the default transport factory as the last collaborator.
        this(config, functionsMarshaller, statusMarshaller, new DefaultHttpRestTransportFactory());
    }

    public KpiRuntimeMetadataRestClientFactory(RestClientConfiguration configuration,
            RestObjectMarshaller<List<KpiAggregateFunction>> functionsMarshaller,
            RestObjectMarshaller<KpiStatus> statusMarshaller, HttpRestTransportFactory transportFactory)
    {
        this.functionsMarshaller = functionsMarshaller;
        this.statusMarshaller = statusMarshaller;
        this.configuration = configuration;
        this.transportFactory = transportFactory;
    }

    /**
     * Creates a new client on each call; clients from the same factory share the configuration,
     * marshallers and transport factory.
     */
    public KpiRuntimeMetadataService getInstance()
    {
        return new KpiRuntimeMetadataRestClient(this.configuration, this.functionsMarshaller, this.statusMarshaller, this.transportFactory);
    }
}
