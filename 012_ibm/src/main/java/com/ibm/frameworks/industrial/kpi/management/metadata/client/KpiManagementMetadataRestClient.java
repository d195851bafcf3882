/*
 * Asks a remote KPI metadata service for its status with an HTTP GET, and reports any Exception as
 * a disabled status instead of throwing it. The constructor requires a configuration, a status
 * marshaller and a transport factory. getStatus builds the URL from the configuration plus a fixed
 * relative path and sends it through a transport created for that call. assertResponse turns a
 * null or error response into an exception, and the catch in getStatus converts that exception,
 * like transport or unmarshalling failures, into KpiStatus(false,
 * RUNTIME_METADATA_SERVICE_UNAVAILABLE).
 */
package com.ibm.frameworks.industrial.kpi.management.metadata.client;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiManagementMetadataService;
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

public class KpiManagementMetadataRestClient implements KpiManagementMetadataService {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
			"Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
			"(C) Copyright Acme 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"Acme.\n\n"; //$NON-NLS-1$

	/**
	 * Relative path handed to buildUrl, where it is joined after the configured protocol, host,
	 * port and context.
	 */
	private static final String STATUS_PATH = "kpi/metadata/status"; //$NON-NLS-1$
	/**
	 * Static, so every client instance shares one mapper for turning error responses into runtime
	 * exceptions.
	 */
	private static final HttpRestExceptionMapper exceptionMapper = new HttpRestExceptionMapper();

	private final RestClientConfiguration configuration;
	private final RestObjectMarshaller<KpiStatus> statusMarshaller;
	private final HttpRestTransportFactory transportFactory;


	/**
	 * The fields are assigned before the null checks, but a failed check still throws, so the
	 * caller never receives a half-built client.
	 */
	public KpiManagementMetadataRestClient(RestClientConfiguration configuration, RestObjectMarshaller<KpiStatus> statusMarshaller,
			HttpRestTransportFactory transportFactory) {
		this.configuration = configuration;
		this.statusMarshaller = statusMarshaller;
		this.transportFactory = transportFactory;
		if (configuration == null) {
			throw new RestClientConfigurationException("No configuration provided."); //$NON-NLS-1$
		}
		if (statusMarshaller == null) {
			throw new RestClientConfigurationException("No status marshaller provided."); //$NON-NLS-1$
		}
		if (transportFactory == null) {
			throw new RestClientConfigurationException("No transport factory provided."); //$NON-NLS-1$
		}
	}


	@Override
	public KpiStatus getStatus() {
		try {
			// A new transport is requested from the factory on every call. The uri argument is
			// null, so buildUrl uses the configured base plus STATUS_PATH.
			HttpRestResponse<KpiStatus> response = transportFactory.createHttpTransport().doTransport(buildUrl(STATUS_PATH, null), HttpMethod.GET, null,
					statusMarshaller, null);
			// Throws on a null or error response, which sends control to the catch below instead
			// of returning an unchecked result.
			assertResponse(response, true);
			return response.getResult();
		}
		catch (Exception e) {
			// Callers cannot tell a network failure from a server-reported error or a parse
			// failure, because all of them end up as this same disabled status.
			return new KpiStatus(false, KpiErrorMessages.RUNTIME_METADATA_SERVICE_UNAVAILABLE);
		}
	}


	/**
	 * An absolute uri is used as given. Otherwise the URL is assembled from the configuration's
	 * protocol, host, port and context, followed by path and uri.
	 */
	private URL buildUrl(String path, String uri) {
		return HttpUrlBuilder.isAbsoluteUrl(uri) ? HttpUrlBuilder.buildUrl(uri)
				: HttpUrlBuilder.buildUrl(configuration.getProtocol(), configuration.getHost(), configuration.getPort(), configuration.getContext(), path,
						uri);
	}


	/**
	 * Returns normally only when the response is non-null and has no errors. An error response
	 * throws the mapper's exception, or a generic communication exception when the mapper returns
	 * null.
	 */
	private void assertResponse(HttpRestResponse response, boolean badRequestIsOK) {
		if (response == null) {
			throw new RestClientCommunicationException(RestClientErrorMessages.NETWORK_ERROR,
					"Unknown error communicating with server, null response returned."); //$NON-NLS-1$
		}
		else if (response.hasErrors()) {
			RuntimeException mappedException = exceptionMapper.mapResponseToException(response);
			if (mappedException == null) {
				throw new RestClientCommunicationException(RestClientErrorMessages.NETWORK_ERROR,
						"Unanticipated error occurred communicating with server."); //$NON-NLS-1$
			}
			throw mappedException;
		}
	}
}
