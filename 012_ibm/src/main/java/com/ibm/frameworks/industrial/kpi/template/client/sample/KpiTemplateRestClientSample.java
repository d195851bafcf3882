/*
 * Shows a round trip against a KPI template REST service. main sets up an HTTP client
 * configuration, gets a KpiTemplateService from the factory, and builds a template. It then
 * creates that template on the server and fetches it back by the returned URI, printing its name,
 * description and URI. The create must come before the get, because the get uses the URI that
 * create returns.
 */
package com.ibm.frameworks.industrial.kpi.template.client.sample;

import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiLinkType;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateBuilder;
import com.ibm.frameworks.industrial.kpi.template.client.KpiTemplateRestClientFactory;
import com.ibm.frameworks.industrial.kpi.template.service.api.KpiTemplateService;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;

public class KpiTemplateRestClientSample {

    public final static String COPYRIGHT =
            "\n\nLicensed Materials - Property of Acme\n\n" +
                    "Acme Integrated Information Core PID 5724-Y59IB\n\n" +
                    "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";
    
    public static void main(String[] args) {
        // The context, port and host are set before build(), and the built configuration is what
        // the factory receives.
        HttpRestClientConfigurationBuilder configBuilder = HttpRestClientConfigurationBuilder.getInstance();
        configBuilder.useContext("IndFrwksKpiTemplateServicesWeb");
        configBuilder.usePort(9080);
        configBuilder.useHost("localhost");
        KpiTemplateService client = new KpiTemplateRestClientFactory(configBuilder.build()).getInstance();
        
        KpiTemplateBuilder builder = KpiTemplateBuilder.getInstance();
        builder.useName("name");
        builder.useDescription("description");
        builder.useLinkType(KpiLinkType.DEFAULT);
        // The expression refers to its operands by name. Below, c is supplied as an input and a as
        // a constant with value "1", each in km/h.
        builder.useAlgorithm(new KpiAlgorithm("a+b+c", "km/h"));
        builder.addInput(new KpiInput("c", "km/h"));
        builder.addConstant(new KpiConstant("a", "km/h", "1"));
        
        // The server decides the URI of the new template, and this call returns it.
        String uri = client.create(builder.build());
        System.out.println("New template URI: [" + uri + "].");
        
        // The URI from create is the key used to read the stored template back.
        KpiTemplate template = client.get(uri);
        System.out.println("Got KPI template [Name:" + template.getName() + "].");
        System.out.println("Got KPI template [Description:" + template.getDescription() + "].");
        System.out.println("Got KPI template [URI:" + template.getUri() + "].");
    }

}
