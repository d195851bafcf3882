package com.ibm.frameworks.industrial.rest.platform.accept;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter to reject all requests that do not have the specific header.
 */
public class MandatoryHttpHeaderFilter implements Filter {

	private static final String copyright = "Licensed Material - Property of Example Corp\n"
			+ " (C) Copyright Example Corporation 2010. All Rights Reserved.\n"
			+ " US Government Users Restricted Rights -\n"
			+ " Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Corp.";

	/**
	 * Only init sets this, always trimmed and non-empty. equals, hashCode and toString expect init
	 * to have run.
	 */
	private String mandatoryHeaderName;

	/**
	 * Name of the init parameter whose value is the header to require, for example Accept.
	 */
	public static final String MANDATORY_HEADER = "Mandatory-Header";
	
	/**
	 * WARNING_MESSAGE is followed by the header name, giving for example "406 Header required:
	 * Accept".
	 */
	private static final String HTTP_HEADER_WARNING = "Warning",
	        WARNING_MESSAGE = "406 Header required: ";

	/* (non-Javadoc)
	 * 
	 * Getter for the header than needs to be present for processing requests.
	 * 
	 * @return the mandatory header name.
	 */
	public String getMandatoryHeaderName() {
		return mandatoryHeaderName;
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * Equality defined on mandatory header name.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		boolean result = true;
		
		// Classes are compared by name instead of with instanceof, so a base filter never equals a
		// subclass filter even when both use the same header.
		if (other == null || !(this.getClass().getName().equals(other.getClass().getName()))) {
			result = false;
		} else {
			String otherHeaderName = ((MandatoryHttpHeaderFilter)other).getMandatoryHeaderName();
			result = getMandatoryHeaderName().equals(otherHeaderName);
		}
		return result;
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * Hash defined on mandatory name.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Uses the header name only, the same field equals compares, so equal filters have equal
		// hashes.
		return getMandatoryHeaderName().hashCode();
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * Simple name of class followed by mandatory header name.
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder(this.getClass().getSimpleName())
			.append(": ").append(getMandatoryHeaderName()).toString();
	}


	/* (non-Javadoc)
	 * 
	 * Initialise the filter.
	 * 
	 * @param filterConfig The configuration for the filter.
	 * @throws IllegalArgumentException If there is no mandatory header name resulting from the config.
	 * 
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {

		// figure out which header to filter on from configuration
		String headerNameToFilterOn = 
			filterConfig.getInitParameter(MANDATORY_HEADER);

		// check parameter exists
		if (headerNameToFilterOn != null && headerNameToFilterOn.trim().length() != 0) {
			
			// trim for use later
			mandatoryHeaderName = headerNameToFilterOn.trim();
		
		} else {
			
			// configuration required for filter, fail
            throw new IllegalArgumentException("Attempt to filter on no header prohibited.");
		}
	}


	/*
	 * (non-Javadoc)
	 * 
	 * Do nothing
	 * 
	 * @see javax.servlet.Filter#destroy()
	 */
	@Override
	public void destroy() {
		
	}


	/**
	 * Check the request contains a mandatory header.
	 * 
	 * @param request The request to filter.
	 * @param response The response.
	 * @param chain The chain taking the request through filters to a servlet.
	 * @throws IOException If there is a problem processing this filter.
	 * @throws ServletException If there is a general problem processing this filter.
	 * 
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		/*
		 * only filter http requests - not much else can be assumed.
		 */

		// reject requests where header is not present
		rejectRequestIfMissingMandatoryHeader(
			(HttpServletRequest)request, (HttpServletResponse)response);
		
		// continue the filter chain, only if nothing has been committed
		// such as a reject request message or something else. If someone
		// else has sent a response then we do not want to interfere.
		if (!response.isCommitted()) {
            chain.doFilter(request, response);
		}
	}

	
	/*
	 * Reject request if mandatory header is not present. 
	 */
	protected void rejectRequestIfMissingMandatoryHeader(
		HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		
		// A missing header gives an empty collection. Null comes only when the container refuses
		// access to headers. Either one rejects the request.
		Collection<String> headersPresent = getMandatoryHeaderValues(request);
		if (headersPresent == null || headersPresent.isEmpty()) {
			
			// -- REJECT REQUEST --
			// tell the client that the mandatory header is missing
			sendMissingHeaderResponse(response);
		}
	}

	/**
	 * Returns every value of the header in the order received, with repeated headers counted
	 * separately.
	 */
	protected Collection<String> getMandatoryHeaderValues(final HttpServletRequest request) {
		Enumeration<String> headersPresent = request.getHeaders(getMandatoryHeaderName());
		if (headersPresent == null) {
			return null;
		}
		return Collections.list(headersPresent);
	}
	
	/**
	 * The Warning header is added before sendError, because sendError commits the response and
	 * headers added after that are ignored.
	 */
	protected void sendMissingHeaderResponse(HttpServletResponse response)
			throws IOException {
		
		// warn why the response has occured - 406 HTTP response code 
		// Not acceptable - requested the resource identified by the 
		// request is only capable of generating response entities 
		// which have content characteristics not acceptable according 
		// to the accept headers sent in the request.
		response.addHeader(HTTP_HEADER_WARNING, WARNING_MESSAGE + getMandatoryHeaderName());
		
		// reject !
		response.sendError(HttpServletResponse.SC_NOT_ACCEPTABLE);
	}
}
