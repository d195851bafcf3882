/*
 * Holds one client configuration and one result marshaller and builds execution service REST
 * clients from them. When no marshaller is given, it uses the JAXB-based result marshaller. Each
 * getInstance call creates a new client over the same two shared objects.
 */
package com.ibm.frameworks.industrial.kpi.instance.execution.client;

import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.instance.execution.client.marshaller.JaxbRestKpiInstanceExecutionResultMarshaller;
import com.ibm.frameworks.industrial.kpi.instance.execution.service.api.KpiInstanceExecutionService;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

public class KpiInstanceExecutionRestClientFactory {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
        "IBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
    
    private final RestObjectMarshaller<KpiInstanceExecutionResult> marshaller;
    private final RestClientConfiguration configuration;

    public KpiInstanceExecutionRestClientFactory(RestClientConfiguration config) {
        this(config, new JaxbRestKpiInstanceExecutionResultMarshaller());
    }
    
    public KpiInstanceExecutionRestClientFactory(RestClientConfiguration config,
            RestObjectMarshaller<KpiInstanceExecutionResult> mrshlr) {
       // Nothing is checked here; a null marshaller is only rejected when getInstance constructs
       // the client.
       marshaller = mrshlr;
       configuration = config;
    }
    
    public KpiInstanceExecutionService getInstance() {
        // Returns a new client on every call rather than caching one.
        return new KpiInstanceExecutionRestClient(configuration, marshaller);
    }
}
