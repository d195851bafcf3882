/*
 * Builds KpiTemplateService clients backed by KpiTemplateRestClient from a stored configuration
 * and a pair of marshallers. The shorter constructors fill in JaxbRestKpiTemplateMarshaller or
 * JaxbRestListKpiTemplatesMarshaller for whichever marshaller is omitted. getInstance returns a
 * new client on each call, and all of them share the same configuration and marshaller instances.
 */
package com.ibm.frameworks.industrial.kpi.template.client;

import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;
import com.ibm.frameworks.industrial.kpi.template.client.marshaller.JaxbRestKpiTemplateMarshaller;
import com.ibm.frameworks.industrial.kpi.template.client.marshaller.JaxbRestListKpiTemplatesMarshaller;
import com.ibm.frameworks.industrial.kpi.template.service.api.KpiTemplateService;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.util.List;

public class KpiTemplateRestClientFactory {
	
	public static final String COPYRIGHT = "\n" +
"\n" +
"Licensed Materials - Property of Acme Vendor\n" +
"\n" +
"Acme Vendor Integrated Information Core PID 5724-Y59IB\n" +
"\n" +
"(C) Copyright Acme Vendor 2011, All Rights Reserved\n" +
"\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Vendor.\n" +
"\n";
	private final RestObjectMarshaller<KpiTemplate> objMarshaller;
	private final RestObjectMarshaller<List<KpiTemplateReference>> lstMarshaller;
	private final RestClientConfiguration configuration;
	
	public KpiTemplateRestClientFactory (RestClientConfiguration config) {
		this(config, new JaxbRestKpiTemplateMarshaller(), new JaxbRestListKpiTemplatesMarshaller());
	}

	/**
	 * Only the single-object marshaller can be customised through this overload; the list
	 * marshaller stays JaxbRestListKpiTemplatesMarshaller.
	 */
	public KpiTemplateRestClientFactory (RestClientConfiguration config, RestObjectMarshaller<KpiTemplate> marshaller) {
		this(config, marshaller, new JaxbRestListKpiTemplatesMarshaller());
	}

	/**
	 * No null checks happen here; a null marshaller fails only when getInstance constructs the
	 * client, which throws KpiServiceConfigurationException.
	 */
	public KpiTemplateRestClientFactory (RestClientConfiguration config, RestObjectMarshaller<KpiTemplate> objectMarshaller, RestObjectMarshaller<List<KpiTemplateReference>> listMarshaller) {
		this.objMarshaller = objectMarshaller;
		this.lstMarshaller = listMarshaller;
		this.configuration = config;
	}

	public KpiTemplateService getInstance() {
		return new KpiTemplateRestClient(this.configuration, this.objMarshaller, this.lstMarshaller);
	}
}
