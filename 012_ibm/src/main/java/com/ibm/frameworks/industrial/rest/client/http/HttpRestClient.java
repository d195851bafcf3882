package com.ibm.frameworks.industrial.rest.client.http;

import com.ibm.frameworks.industrial.rest.client.RestClient;
import com.ibm.frameworks.industrial.rest.client.RestClientConfiguration;
import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientCommunicationException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientConfigurationException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientErrorMessages;
import com.ibm.frameworks.industrial.rest.client.http.transport.DefaultHttpRestTransportFactory;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpMethod;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestResponse;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestTransportFactory;

import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * The abstract HTTP rest client implementation . All clients should extend this
 * class to use it's methods.
 * </p>
 */
public abstract class HttpRestClient<T, L> implements
		RestClient<T, L>
{

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n"
			+ "IBM Integrated Information Core PID 5724-Y59IB"
			+ "\n\n"
			+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "IBM Corp.\n\n";

	/**
	 * Supplies the protocol, host, port and context used for every relative URL this client
	 * builds.
	 */
	protected final RestClientConfiguration configuration;
	
	// exception mapper used to map server responses to exceptions
	protected final static HttpRestExceptionMapper exceptionMapper = new HttpRestExceptionMapper();
	/**
	 * Used for single-resource calls; listMarshaller is used only by doGetAll.
	 */
	protected final RestObjectMarshaller<T> objectMarshaller;
	protected final RestObjectMarshaller<List<L>> listMarshaller;
	
	// This can be swapped out through setTransportFactory.
	protected HttpRestTransportFactory transportFactory = new DefaultHttpRestTransportFactory();
	
	/**
	 * Neither marshaller is set here, so calls that marshal objects or lists depend on the
	 * transport accepting a null marshaller.
	 */
	public HttpRestClient(final RestClientConfiguration config) {
		this(config,null,null);
	}
	
	public HttpRestClient(final RestClientConfiguration config, final RestObjectMarshaller<T> objMrshlr) {
		this(config,objMrshlr,null);
	}
	
	/**
	 * Marshallers may be null; only the configuration is required, and a null one fails fast at
	 * construction.
	 */
	public HttpRestClient(final RestClientConfiguration config, final RestObjectMarshaller<T> objMrshlr, final RestObjectMarshaller<List<L>> listMrshlr) {
		
		if(config == null) {
			throw new RestClientConfigurationException("Configuration for client is null.");
		}
		configuration = config;
		objectMarshaller = objMrshlr;
		listMarshaller = listMrshlr;
	}

	/**
	 * Create. The create method uses an HTTP POST to add a new resource to the
	 * REST endpoint.
	 */
	@Override
	public String doCreate(final T t) {
		return doCreate(t,null);
	}
	
	@Override
	public String doCreate(final T t, Map<String, String> params) {
		// A null resource is rejected before any transport is created or any request is sent.
		validateInput(t);
		// A new transport is requested from the factory on every call, so swapping the factory
		// affects the next request.
		final HttpRestResponse<T> response = transportFactory.createHttpTransport().doTransport(
				buildUrl(null,params), HttpMethod.POST, objectMarshaller, t);
		assertResponse(response);
		// Returns the location of the created resource reported by the response rather than a
		// body.
		return response.getContentLocation();
	}

	/**
	 * Get by URI. The get method uses an HTTP GET to retrieve a resource from
	 * the REST API.
	 */
	@Override
	public T doGet(final String uri) {
		return doGet(uri,null);
	}
	
	@Override
	public T doGet(final String uri, Map<String, String> params) {
		// An empty or null URI is rejected; a blank URI with spaces still passes, since only the
		// length is checked.
		validateInputString(uri);
		final HttpRestResponse<T> response = transportFactory.createHttpTransport().doTransport(
				buildUrl(uri,params), HttpMethod.GET, objectMarshaller, null);
		assertResponse(response);
		return response.getResult();
	}

	/** Get All */
	@Override
	public List<L> doGetAll() {
		return doGetAll(null);
	}

	@Override
	public List<L> doGetAll(Map<String, String> params) {
		// With no URI the request goes to the application path itself, and the list marshaller is
		// used instead of the object marshaller.
		final HttpRestResponse<List<L>> response = transportFactory.createHttpTransport().doTransport(
				buildUrl(null,params), HttpMethod.GET,
				listMarshaller, null);
		assertResponse(response);
		return response.getResult();
	}

	/**
	 * Update. The update method uses an HTTP PUT to update an existing resource
	 * on the REST API
	 */
	@Override
	public T doUpdate(final String uri, final T t) {
		return doUpdate(uri,t,null);
	}
	
	@Override
	public T doUpdate(final String uri, final T t, Map<String, String> params) {
		// The URI is checked before the body, so a call with both missing reports the URI first.
		validateInputString(uri);
		validateInput(t);
		final HttpRestResponse<T> response = transportFactory.createHttpTransport().doTransport(
				buildUrl(uri,params), HttpMethod.PUT, objectMarshaller, t);
		assertResponse(response);
		return response.getResult();
	}

	/**
	 * Verifies the input parameters is not null. If it is, this method will
	 * throw an {@link IllegalArgumentException}.
	 * 
	 * @param t
	 *            the input parameter needed for creation.
	 */
	protected void validateInput(final T t) {
		if (t == null) {
			throw new IllegalArgumentException("Input parameter is null.");
		}
	}

	/**
	 * Verifies that the input string is not null or blank. If it is, this
	 * method will throw an {@link IllegalArgumentException}.
	 * 
	 * @param string
	 *            the string to be validated.
	 */
	protected void validateInputString(final String string) {
		// Length zero only; whitespace-only strings are accepted here.
		if (string == null || string.length() <= 0) {
			throw new IllegalArgumentException(
					"Input parameter is null or blank.");
		}
	}

	/**
	 * Builds the http URL using the given configuration and relative URI
	 * parameter.
	 * 
	 * @param relativeUri
	 *            the relative URI to be added to the configuration to create
	 *            the URL.
	 * @return URL object.
	 */
	protected URL buildUrl(final String relativeUri, Map<String, String> params) {

		// if protocol, assume the url is absolute.
		if (relativeUri != null && HttpUrlBuilder.isAbsoluteUrl(relativeUri)) {
			// An absolute URI bypasses host, port, context and application path from the
			// configuration entirely.
			return HttpUrlBuilder.buildUrl(relativeUri,params);
		}
		// The relative URI is not encoded here (encode is false), so callers must pass it already
		// encoded.
		return HttpUrlBuilder.buildUrl(configuration.getProtocol(), configuration
				.getHost(), configuration.getPort(), configuration
				.getContext(), getApplicationPath(), relativeUri,false,params);
	}

	/**
	 * Returns the name of the application path.
	 */
	protected abstract String getApplicationPath();

	/**
	 * This method is used to check the response from an HTTP call and take
	 * appropriate action depending on the status code and response data.
	 * 
	 * @param response
	 *            the {@link HttpRestResponse} to verify.
	 */
	protected final void assertResponse(final HttpRestResponse<?> response) {
		// A null response is treated as a network failure rather than a server error.
		if (response == null) {
			throw new RestClientCommunicationException(
					RestClientErrorMessages.NETWORK_ERROR,
					"Unknown error communicating with server, null response returned.");
		}
		if (response.hasErrors()) {
			final RuntimeException mappedException = exceptionMapper
					.mapResponseToException(response);
			// If the mapper yields nothing, a generic communication error is still thrown so error
			// responses never pass silently.
			if (mappedException == null) {
				throw new RestClientCommunicationException(
						RestClientErrorMessages.NETWORK_ERROR,
						"Unanticipated error occurred communicating with server.");
			} else {
				throw mappedException;
			}
		}
	}
	
	/**
	 * Replaces the factory used by later calls; a null factory makes each later call fail when it
	 * asks for a transport.
	 */
	public void setTransportFactory(HttpRestTransportFactory factory) {
		this.transportFactory = factory;
	}
}
