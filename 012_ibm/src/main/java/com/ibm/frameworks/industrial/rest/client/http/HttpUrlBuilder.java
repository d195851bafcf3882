package com.ibm.frameworks.industrial.rest.client.http;

import com.ibm.frameworks.industrial.rest.client.RestClientProtocol;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientConfigurationException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * The URL builder provides the logic necessary to properly build REST HTTP
 * urls.
 * </p>
 * 
 */

public class HttpUrlBuilder {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n"
			+ "IBM Integrated Information Core PID 5724-Y59IB"
			+ "\n\n"
			+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "IBM Corp.\n\n";
	
	// separates the path segments of the URL.
	private final static String PROTOCOL_SEPARATOR = "/";

	// delimiter between query string parameters
	private final static String QUERY_STRING_JOIN = "&";

	// assignment for a query string parameter, NAME = VALUE
	private final static String QUERY_STRING_ASSIGNMENT = "=";

	// delimiter between the first parameter and the relative URL
	private final static String QUERY_STRING_DELIMITER = "?";

	public static URL buildUrl(final RestClientProtocol protocol,
			final String host, final Integer port, final String context,
			final String application, final String relativeUri, 
			final boolean encode, final Map<String, String> params) {

		// If an absolute URL is passed in, simply use it.
		if (isAbsoluteUrl(relativeUri)) {
			// Absolute URIs skip every other argument except the query parameters passed to
			// this method.
			return buildUrl(relativeUri, params);
		}

		// NOTE: appendIfNeeded adds PROTOCOL_SEPARATOR at the end of each
		// part to ensure it is always present between paths.
		StringBuffer urlBuffer = new StringBuffer();
		// Path starts with a slash so the URL constructor gets an absolute file part, for example
		// "/ctx/app/items/".
		urlBuffer.append(PROTOCOL_SEPARATOR);

		if (context != null) {
			appendIfNeeded(context, urlBuffer);
		}

		if (application != null) {
			appendIfNeeded(application, urlBuffer);
		}

		if(encode) {
			// Only the relative URI is encoded; context and application are appended as given.
			appendIfNeeded(EncHelper.encode(relativeUri), urlBuffer);
		} else {
			appendIfNeeded(relativeUri, urlBuffer);
		}

		// add in any query string parameters if required
		if (params != null && params.size() > 0) {
			// Parameters are appended after the trailing slash, for example
			// "/ctx/app/items/?a=1&b=2".
			appendParams(urlBuffer, params);
		}

		try {
			// Without a port the URL uses the protocol default port.
			if (port == null) {
				return new URL(protocol == null ? RestClientProtocol.HTTP
						.getProtocol() : protocol.getProtocol(), host,
						urlBuffer.toString());

			} else {
				return new URL(protocol == null ? RestClientProtocol.HTTP
						.getProtocol() : protocol.getProtocol(), host,
						port, urlBuffer.toString());
			}
		} catch (MalformedURLException e) {
			throw new RestClientConfigurationException(
					"Incorrect URL specified", e);
		}
	}
	
	public static URL buildUrl(final RestClientProtocol protocol,
			final String host, final Integer port, final String context,
			final String application, final String relativeUri, final boolean encode) {
		return buildUrl(protocol,host,port,context,application,relativeUri,encode,null);
	}

	public static URL buildUrl(final RestClientProtocol protocol,
			final String host, final Integer port, final String context,
			final String application, final String relativeUri) {
		// This overload encodes the relative URI, unlike the client, which passes false.
		return buildUrl(protocol,host,port,context,application,relativeUri,true);
	}
	
	public static URL buildUrl(final String absoluteUri) {
		return buildUrl(absoluteUri,null);
	}

	/**
	 * Builds a URL using only the absolute URI.
	 * 
	 * @param absoluteUri
	 *            the absolute URI to be resolved into a URL.
	 * @return the URL object to use in the REST calls.
	 */
	public static URL buildUrl(final String absoluteUri, Map<String, String> params) {
		// all URL must have a protocol.
		if (isAbsoluteUrl(absoluteUri)) {
			try {
				// Null or empty parameters leave the URI unchanged, so no trailing "?" is added.
				if(params == null || params.size() < 1) {
					return new URL(absoluteUri);				
				}
				// A "?" is always appended, so a URI that already has a query gets a second one.
				return new URL(appendParams(absoluteUri, params));
			} catch (MalformedURLException e) {
				throw new IllegalArgumentException("The URI [" + absoluteUri
						+ "] is malformed..");
			}
		}
		throw new IllegalArgumentException("Absolute URI [" + absoluteUri
				+ "] is not fully qualifed or is not absolute.");
	}

	/**
	 * Checks to make sure 'uri' is a valid uri with a specified protocol (http,
	 * ftp, ,etc).
	 * 
	 * @param uri
	 *            to check for a valid protocol.
	 */
	public static boolean isAbsoluteUrl(final String uri) {
		// Blank or null input is never absolute; otherwise absolute means java.net.URL accepts it,
		// which requires a known protocol.
		if (uri != null && uri.trim().length() > 0) {
			try {
				new URL(uri);
				return true;
			} catch (MalformedURLException e) {
			}
		}
		return false;
	}

	private static void appendIfNeeded(final String uri, final StringBuffer buf) {
		if (uri != null && uri.length() > 0) {
			buf.append(uri);
			// Prevents a doubled slash when a part already ends with one, for example "ctx/" stays
			// "ctx/".
			if (!uri.endsWith(PROTOCOL_SEPARATOR)) {
				buf.append(PROTOCOL_SEPARATOR);
			}
		}
	}

	private static String appendParams(String absoluteUri, Map<String, String> params) {
		final StringBuffer buffer = new StringBuffer();
		buffer.append(absoluteUri);
		appendParams(buffer,params);
		return buffer.toString();
	}
	private static void appendParams(final StringBuffer buffer, final Map<String, String> params) {

		// Keys and values are encoded separately, so "=" and "&" inside them cannot break the
		// query.
		buffer.append(QUERY_STRING_DELIMITER);

		final Iterator<String> keySet = params.keySet().iterator();
		// Order follows the map iteration order; a null value is passed straight to the encoder.
		while (keySet.hasNext()) {
			final String key = keySet.next();
			buffer.append(EncHelper.encode(key));
			buffer.append(QUERY_STRING_ASSIGNMENT);
			buffer.append(EncHelper.encode(params.get(key)));
			if (keySet.hasNext()) {
				buffer.append(QUERY_STRING_JOIN);
			}
		}
	}
}
