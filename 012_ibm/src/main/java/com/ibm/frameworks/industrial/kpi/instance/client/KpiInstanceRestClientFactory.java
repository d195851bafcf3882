/*
 * Holds a REST client configuration and two marshallers, and builds a new KPI instance service
 * client from them on every getInstance call. The three constructors decide how much the caller
 * supplies. Configuration alone gets both default JAXB marshallers. Configuration plus an item
 * marshaller gets the default list marshaller. The full form takes all three as given.
 */
package com.ibm.frameworks.industrial.kpi.instance.client;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.client.marshaller.JaxbRestKpiInstanceMarshaller;
import com.ibm.frameworks.industrial.kpi.instance.client.marshaller.JaxbRestListKpiInstancesMarshaller;
import com.ibm.frameworks.industrial.kpi.instance.service.api.KpiInstanceService;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.util.List;

public class KpiInstanceRestClientFactory {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
                    + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\n"
                    + "disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    /**
     * All three fields are shared by every client this factory creates, and none of them is
     * checked for null here.
     */
    private final RestObjectMarshaller<KpiInstance> marshaller;
    private final RestObjectMarshaller<List<KpiInstanceReference>> lstMarshaller;
    private final RestClientConfiguration configuration;

    public KpiInstanceRestClientFactory(RestClientConfiguration config) {
        this(config, new JaxbRestKpiInstanceMarshaller(), new JaxbRestListKpiInstancesMarshaller());
    }

    public KpiInstanceRestClientFactory(RestClientConfiguration config,
                                        RestObjectMarshaller<KpiInstance> mrshlr) {
        this.marshaller = mrshlr;
        this.configuration = config;
        // Only the list marshaller falls back to the default here; a null mrshlr is stored as is.
        this.lstMarshaller = new JaxbRestListKpiInstancesMarshaller();
    }

    public KpiInstanceRestClientFactory(RestClientConfiguration config,
                                        RestObjectMarshaller<KpiInstance> marshaller,
                                        RestObjectMarshaller<List<KpiInstanceReference>> refListMarshaller) {
        this.marshaller = marshaller;
        this.configuration = config;
        this.lstMarshaller = refListMarshaller;
    }

    /**
     * Each call returns a separate client built on the same configuration and marshaller objects.
     * A null item marshaller surfaces here, as a configuration exception from the client
     * constructor, and not when the factory was built.
     */
    public KpiInstanceService getInstance() {
        return new KpiInstanceRestClient(this.configuration, this.marshaller, lstMarshaller);
    }
}
