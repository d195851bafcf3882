/*
 * Runnable example that builds an HTTP client configuration and gets a KPI instance service from
 * the factory with its default marshallers. It fetches every instance reference and prints the
 * name, URI and description of each one. Host, port and context root are fixed in the code, so
 * running it needs a service reachable at that address.
 */
package com.ibm.frameworks.industrial.kpi.instance.client.sample;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.client.KpiInstanceRestClientFactory;
import com.ibm.frameworks.industrial.kpi.instance.service.api.KpiInstanceService;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;

import java.util.List;

public class KpiInstanceRestClientSample {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
                    + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\n"
                    + "disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    public static void main(String[] argv) {
        // All three settings must be applied before build is called, because the factory receives
        // only the built configuration.
        HttpRestClientConfigurationBuilder configBuilder = HttpRestClientConfigurationBuilder.getInstance();
        configBuilder.useHost("localhost");
        configBuilder.usePort(9080);
        configBuilder.useContext("IndFrwksKpiInstanceServicesWeb");

        KpiInstanceRestClientFactory factory = new KpiInstanceRestClientFactory(configBuilder.build());
        KpiInstanceService service = factory.getInstance();

        // Uses the unfiltered getAll, so no filter validation applies; an empty result prints
        // nothing.
        List<KpiInstanceReference> l = service.getAll();
        for (KpiInstanceReference kpiRef : l) {
            System.out.println("Kpi Instance Reference name: " + kpiRef.getName());
            System.out.println("Kpi Instance Reference uri: " + kpiRef.getUri());
            System.out.println("Kpi Instance Reference description: " + kpiRef.getDescription());
        }
    }
}
