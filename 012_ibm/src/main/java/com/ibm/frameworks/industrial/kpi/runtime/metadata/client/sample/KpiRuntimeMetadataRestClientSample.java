/*
 * Command-line sample that sets a JVM-wide default Authenticator with fixed credentials. It
 * configures a client for a server on localhost port 9080 under a fixed context path and gets the
 * service from the factory. It then prints three lines per aggregate function returned: name,
 * description and id.
 */
package com.ibm.frameworks.industrial.kpi.runtime.metadata.client.sample;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiRuntimeMetadataService;
import com.ibm.frameworks.industrial.kpi.runtime.metadata.client.KpiRuntimeMetadataRestClientFactory;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClientConfigurationBuilder;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.List;

/**
 * Sample for the runtime kpi metadata rest client
 */
public class KpiRuntimeMetadataRestClientSample
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

    public static void main(String[] argv)
    {
        // The default Authenticator applies process-wide to connections that ask for credentials.
        // It is set before any request is sent, so the first call can already authenticate.
        Authenticator.setDefault(new Authenticator()
        { 
            @Override
            protected PasswordAuthentication getPasswordAuthentication()
            { 
                return new PasswordAuthentication("USERNAME","PASSWORD".toCharArray()); 
            } 
        }); 
        
        // Only host, port and context are set; the protocol is whatever the builder supplies on
        // its own.
        HttpRestClientConfigurationBuilder configBuilder = HttpRestClientConfigurationBuilder.getInstance();
        configBuilder.useHost("localhost");
        configBuilder.usePort(9080);
        configBuilder.useContext("IndFrwksKpiMetadataServicesWeb");
        KpiRuntimeMetadataRestClientFactory factory = new KpiRuntimeMetadataRestClientFactory(configBuilder.build());         
        
        KpiRuntimeMetadataService service = factory.getInstance();
        
        // Errors from the server or the network propagate out of main, since nothing here catches
        // them.
        List<KpiAggregateFunction> functions = service.getAggregateFunctions();
        for(KpiAggregateFunction function : functions)
        {
            System.out.println(function.getName());
            System.out.println(function.getDescription());
            System.out.println(function.getAggregateFunctionId());
        }
        
    }
}
