package com.ibm.frameworks.industrial.rest.client.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes (UTF-8) the parts of the REST urls the builder puts together; null stays null.
 */
class EncHelper {

	/**
	 * Null in, null out, so optional url parts can be passed through unchanged.
	 */
	static String encode(final String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime must support UTF-8, so this branch is not reached in practice.
			throw new IllegalStateException(e);
		}
	}
}
