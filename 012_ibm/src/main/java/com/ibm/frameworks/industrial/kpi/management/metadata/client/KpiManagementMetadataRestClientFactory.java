/*
 * Holds a configuration, a status marshaller and a transport factory, and builds a new status
 * client from them on each getInstance call. The shorter constructors chain to the full one,
 * filling in the JAXB status marshaller and then the default HTTP transport factory. Nothing is
 * checked here. A null argument only fails when getInstance constructs the client, which then
 * throws RestClientConfigurationException.
 */
package com.ibm.frameworks.industrial.kpi.management.metadata.client;

import com.ibm.frameworks.industrial.kpi.metadata.client.marshaller.JaxbRestKpiStatusMarshaller;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiManagementMetadataService;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiStatus;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.http.transport.DefaultHttpRestTransportFactory;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestTransportFactory;

public class KpiManagementMetadataRestClientFactory {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
			"Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
			"(C) Copyright Acme 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"Acme.\n\n"; //$NON-NLS-1$

	private final RestObjectMarshaller<KpiStatus> statusMarshaller;
	private final RestClientConfiguration configuration;
	private final HttpRestTransportFactory transportFactory;


	/**
	 * Uses the JAXB status marshaller and, through the next constructor, the default transport
	 * factory.
	 */
	public KpiManagementMetadataRestClientFactory(RestClientConfiguration config) {
		this(config, new JaxbRestKpiStatusMarshaller());
	}


	/**
	 * Adds the default HTTP transport factory to the given configuration and marshaller.
	 */
	public KpiManagementMetadataRestClientFactory(RestClientConfiguration config, RestObjectMarshaller<KpiStatus> statusMarshaller) {
		this(config, statusMarshaller, new DefaultHttpRestTransportFactory());
	}


	public KpiManagementMetadataRestClientFactory(RestClientConfiguration configuration, RestObjectMarshaller<KpiStatus> statusMarshaller,
			HttpRestTransportFactory transportFactory) {
		this.statusMarshaller = statusMarshaller;
		this.configuration = configuration;
		this.transportFactory = transportFactory;
	}


	/**
	 * Each call returns a separate client, but all of them share this factory's configuration,
	 * marshaller and transport factory objects.
	 */
	public KpiManagementMetadataService getInstance() {
		return new KpiManagementMetadataRestClient(configuration, statusMarshaller, transportFactory);
	}
}
