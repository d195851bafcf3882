package com.ibm.frameworks.industrial.rest.platform.accept;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter to reject all requests that do not have the specific header
 * or whose header values do not match a pattern.
 *
 * Initialise with the values:
 * 
 *  <filter>
        <filter-name>AcceptJsonHeaders</filter-name>
        <filter-class>com.ibm.frameworks.industrial.rest.platform.accept.MandatoryPatternHttpHeaderFilter</filter-class>
        <init-param>
          <param-name>Mandatory-Header</param-name>
          <param-value>Accept</param-value>
        </init-param>
        <init-param>
          <param-name>Mandatory-Pattern</param-name>
          <param-value>application/.*json.*</param-value>
        </init-param>
	  </filter>
	  <filter-mapping>
        <filter-name>AcceptJsonHeaders</filter-name>
        <url-pattern>/*</url-pattern>
      </filter-mapping>
 *
 */
public class MandatoryPatternHttpHeaderFilter extends MandatoryHttpHeaderFilter {

    private static final String copyright = "Licensed Material - Property of Example Corp\n"
            + " (C) Copyright Example Corporation 2010. All Rights Reserved.\n"
            + " US Government Users Restricted Rights -\n"
            + " Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Corp.";

    /*
     * Pattern that values held against mandatory header are tested with.
     */
    private String mandatoryHeaderPattern;

    /*
     * Name of the init parameter holding the pattern.
     */
    public static final String MANDATORY_PATTERN = "Mandatory-Pattern";

    private static final String HTTP_HEADER_WARNING = "Warning",
    		WARNING_MESSAGE = "406 Accept header pattern ";

    /* (non-Javadoc)
     * 
     * Getter for the pattern the mandatory header values need to match.
     * 
     * @return the mandatory header pattern.
     */
    public String getMandatoryHeaderPattern() {
        return mandatoryHeaderPattern;
    }


    /*
     * (non-Javadoc)
     * 
     * Equality defined on mandatory header pattern in addition to header
     * information from super-class.
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        // super.equals compares class names, so the cast below is reached only when other is also
        // this class.
        boolean result = super.equals(other);
        if (result) {
            String otherHeaderPattern = ((MandatoryPatternHttpHeaderFilter)other).getMandatoryHeaderPattern();
            result = getMandatoryHeaderPattern().equals(otherHeaderPattern);
        }
        return result;
    }


    /*
     * (non-Javadoc)
     * 
     * Hash defined on pattern in addition to header name from super-class.
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Example: header hash h and pattern hash p give (h + 17) * 31 + p. Overflow wraps around,
        // and equal filters still get equal hashes.
        return (super.hashCode() + 17) * 31 + getMandatoryHeaderPattern().hashCode();
    }


    /*
     * (non-Javadoc)
     * 
     * super-classes value follows by pattern.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Example: "MandatoryPatternHttpHeaderFilter: Accept (application/.*json.*)".
        return new StringBuilder(super.toString()).append(' ')
                .append('(').append(getMandatoryHeaderPattern()).append(')').toString();
    }


    /* (non-Javadoc)
     * 
     * Initialise the filter.
     * 
     * @param filterConfig The configuration for the filter.
     * @throws IllegalArgumentException If there is no mandatory header pattern resulting from the config.
     * 
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig) super-class initialised first.
     */
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        // The super-class runs first, so a missing header name fails before the pattern is read.
        // Both parameters are required.
        super.init(filterConfig);

        // figure out which pattern to filter on from configuration
        String candidatePattern = 
                filterConfig.getInitParameter(MANDATORY_PATTERN);

        // check parameter exists
        if (candidatePattern != null && candidatePattern.trim().length() != 0) {

            // trim for use later
            mandatoryHeaderPattern = candidatePattern.trim();

        } else {

            // configuration required for filter, fail
            throw new IllegalArgumentException("Attempt to filter on no pattern prohibited.");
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
     * Check the request contains a mandatory header and it matches a mandatory header pattern.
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

        // check the header is present - super-class
        rejectRequestIfMissingMandatoryHeader(
                (HttpServletRequest)request, (HttpServletResponse)response);

        // reject requests where a header value does not match the pattern
        rejectRequestIfMismatchMandatoryPattern(
                (HttpServletRequest)request, (HttpServletResponse)response);

        // continue the filter chain, only if nothing has been committed
        // such as a reject request message or something else. If someone
        // else has sent a response then we do not want to interfere.
        if (!response.isCommitted()) {
            chain.doFilter(request, response);
        }
    }


    /*
     * Reject request if mandatory header value does not match pattern. 
     */
    protected void rejectRequestIfMismatchMandatoryPattern(
            final HttpServletRequest request, final HttpServletResponse response)
                    throws IOException {

        // The pattern is compiled on every request, so an invalid pattern fails here with
        // PatternSyntaxException and not at init.
        final Pattern mandatoryPattern = Pattern.compile(getMandatoryHeaderPattern());

        // When the header is absent there are no values to loop over, so a request already
        // rejected for a missing header does not get a second error.
        for (String headerValue : getMandatoryHeaderValues(request)) {

            // matches() needs the whole value to fit. With application/.*json.*, the value
            // "application/json" passes but "text/html,application/json" is rejected.
            final Matcher matcher = mandatoryPattern.matcher(headerValue);

            // if the pattern mismatches we need to write a not acceptable response
            if (!matcher.matches()) {

                // -- REJECT REQUEST --
                // tell the client which header value does not match
                sendPatternMismatchResponse(response, headerValue);

                // the error has been sent once, stop checking
                break;
            }

        }
    }


    /**
     * Example warning: "406 Accept header pattern application/.*json.* mismatches text/html". It
     * is added before sendError commits the response.
     */
    private void sendPatternMismatchResponse(HttpServletResponse response,
            String headerValue) throws IOException {
        
        // warn why the response has occured - 406 HTTP response code 
        // Not acceptable - requested the resource identified by the 
        // request is only capable of generating response entities 
        // which have content characteristics not acceptable according 
        // to the accept headers sent in the request.
        response.addHeader(HTTP_HEADER_WARNING, WARNING_MESSAGE +
        	getMandatoryHeaderPattern() + " mismatches " + headerValue);

        // reject !
        response.sendError(HttpServletResponse.SC_NOT_ACCEPTABLE);
        
    }
}
