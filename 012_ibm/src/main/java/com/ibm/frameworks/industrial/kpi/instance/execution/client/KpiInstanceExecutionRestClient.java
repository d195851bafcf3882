/*
 * Sends KPI instance execution requests over HTTP and returns the parsed result. Each execute call
 * checks the instance reference with the inherited validator and turns it into a path ending in
 * "/execute" below "kpi/instances". It adds a "publish" query flag and, in the three-argument
 * form, a "publishScope" value, then POSTs through a transport from the inherited factory. The
 * response is checked and its unmarshalled result returned. The configuration and marshaller given
 * at construction serve every call.
 */
package com.ibm.frameworks.industrial.kpi.instance.execution.client;

import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.instance.execution.service.api.KpiInstanceExecutionService;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceConfigurationException;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.http.HttpRestClient;
import com.ibm.frameworks.industrial.rest.client.http.HttpUrlBuilder;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpMethod;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestResponse;
import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation for the KPI execution service for REST.
 */
public class KpiInstanceExecutionRestClient extends HttpRestClient<KpiInstanceExecutionResult, KpiInstanceExecutionResult>
        implements KpiInstanceExecutionService {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
            "IBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    private static final String APPLICATION_PATH = "kpi/instances";
    /**
     * Marker searched for in absolute instance URIs; the trailing slash makes the cut end exactly
     * where the instance path begins.
     */
    private static final String APPLICATION_PATH_REGEX = APPLICATION_PATH + "/";
    private static final String EXECUTE_SUFFIX = "/execute";

    /**
     * Create KPI instance execution service REST client.
     *  
     * @param config REST client configuration.
     * @param marshaller REST object marshaller.
     */
    public KpiInstanceExecutionRestClient(RestClientConfiguration config,
            RestObjectMarshaller<KpiInstanceExecutionResult> marshaller) {
        super(config, marshaller);
        // This check can only run after the superclass constructor has received the marshaller; a
        // null marshaller makes construction fail with a configuration exception.
        if (marshaller == null) {
            throw new KpiServiceConfigurationException(BaseErrorMessages.UNKNOWN_ERROR, "No marshaller provided.");
        }
    }

    @Override
    public KpiInstanceExecutionResult execute(String instanceUri) {
       // Publishing defaults to on, so this equals execute(instanceUri, true).
       return execute(instanceUri, true);
    }
    
    @Override
    public KpiInstanceExecutionResult execute(String instanceUri, boolean publish) {    
        validateInputString(instanceUri);
        // The request has no body: the instance path and query parameters carry all inputs, and
        // the marshaller is passed along to read the response.
        HttpRestResponse<KpiInstanceExecutionResult> response = transportFactory.
                createHttpTransport().doTransport(buildUrl(getInstanceUri(instanceUri), createParamsMap(publish)),
                        HttpMethod.POST, objectMarshaller, null);
        assertResponse(response);
        return response.getResult();
    }

    @Override
    public KpiInstanceExecutionResult execute(String instanceUri, boolean publish, Map<String, String> publishScope) {
	    validateInputString(instanceUri);
	    // Same flow as the two-argument form, except that the query also gets a scope read from
	    // publishScope, which therefore must not be null.
	    HttpRestResponse<KpiInstanceExecutionResult> response = transportFactory.
	            createHttpTransport().doTransport(buildUrl(getInstanceUri(instanceUri), createParamsMap(publish, publishScope)),
	                    HttpMethod.POST, objectMarshaller, null);
	    assertResponse(response);
	    return response.getResult();
    }

    @Override
    protected URL buildUrl(String uri, Map<String, String> params) {
        // Joins protocol, host, port and context from the configuration with the application path,
        // the instance path and the query parameters.
        return HttpUrlBuilder.buildUrl(configuration.getProtocol(), configuration.getHost(), 
                configuration.getPort(), configuration.getContext(), 
                getApplicationPath(), uri, false, params);        
    }

    @Override
    protected String getApplicationPath() {
        return APPLICATION_PATH;
    }
    
    /* If uri is absolute, everything up to and including the last "kpi/instances/" is stripped.
     * @param uri the instance uri, relative or absolute
     * @return the relative path from the application context, with the execute suffix appended.
     */
    protected String getInstanceUri(String uri) {
        String instanceUri = uri;

        // Relative references skip this block and only get the suffix, e.g. "42" becomes
        // "42/execute".
        if (uri != null && HttpUrlBuilder.isAbsoluteUrl(uri)) {

            // Only one trailing slash is removed, so ".../kpi/instances/42/" is treated like
            // ".../kpi/instances/42".
            if (uri.endsWith("/")) {
                instanceUri = uri.substring(0, uri.lastIndexOf("/"));
            }

            if (instanceUri.lastIndexOf(APPLICATION_PATH_REGEX) > 0) {
                instanceUri = instanceUri.substring(instanceUri.lastIndexOf(APPLICATION_PATH_REGEX)
                        + APPLICATION_PATH_REGEX.length());
            }
        }
        return instanceUri + EXECUTE_SUFFIX;
    }
    
    private Map<String, String> createParamsMap(boolean publish) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("publish", new Boolean(publish).toString());
        return params;
    }

    private Map<String, String> createParamsMap(boolean publish, Map<String, String> publishParameters) {
	    Map<String, String> params = createParamsMap(publish);
	    // The scope is accepted under the property name the JMS marshaller writes or under
	    // "publishScope". When both are present the later put wins, so {long key: "A",
	    // publishScope: "B"} sends publishScope=B.
	    if (publishParameters.containsKey("com_ibm_frameworks_industrial_kpi_instance_execution_scope")) params.put("publishScope", publishParameters.get("com_ibm_frameworks_industrial_kpi_instance_execution_scope"));
	    if (publishParameters.containsKey("publishScope")) params.put("publishScope", publishParameters.get("publishScope"));
	    return params;
	}
}
