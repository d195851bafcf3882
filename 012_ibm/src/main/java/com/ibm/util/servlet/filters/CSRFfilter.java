/*
 * Lets a request continue down the filter chain only when a token it carries equals the value of
 * its JSESSIONID cookie. The token's name comes from the CSRFtoken init parameter and defaults to
 * X-Session-Verify. Its value is read from the request header of that name, or from the request
 * parameter when the header is absent or empty. init must run before doFilter, because doFilter
 * reads the FilterConfig that init stores. A missing session cookie and a token mismatch both end
 * in a ServletException, so the request is not passed on.
 */
package com.ibm.util.servlet.filters;

import java.io.IOException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class CSRFfilter implements Filter {
	private static final String CLASS_NAME = CSRFfilter.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	/**
	 * Assigned only in init and read on every doFilter call, so init has to run first.
	 */
	public FilterConfig filterConfig;
	
	public void destroy() {
	}

	public void init(FilterConfig fConfig) throws ServletException {
		filterConfig = fConfig;		
	}
	
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		final String methodName = "doFilter()";

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, methodName);
		}

		// Only HTTP requests are expected; any other ServletRequest fails this cast with a
		// ClassCastException.
		HttpServletRequest httpRequest = (HttpServletRequest)request;
		
		if (logger.isLoggable(Level.FINE)){
			logger.fine("List of headers:");
			Enumeration e = httpRequest.getHeaderNames();
			while (e.hasMoreElements()){
				String n = (String)e.nextElement();
				// header values may carry the session cookie or the CSRF token, so only names are logged
				logger.fine(n + "\n");
			}
		}		
		
		String csrfTokenName="";
		String csrfData="";
		csrfTokenName = filterConfig.getInitParameter("CSRFtoken");
		// if name not found , then default to X-Session-Verify
		if (csrfTokenName == null || csrfTokenName.isEmpty()) {
			csrfTokenName = "X-Session-Verify";
		}
		csrfData = httpRequest.getHeader(csrfTokenName);
		if (csrfData == null || csrfData.isEmpty()){
			if (logger.isLoggable(Level.FINE)){
				logger.fine("Retrieving CSRF data from request. Not found in header");
			}
			csrfData = httpRequest.getParameter(csrfTokenName);
		}
		
		if (logger.isLoggable(Level.FINE)){
			logger.fine("CSRF token name  = " +csrfTokenName);
			logger.fine("CSRF token value present  = " +(csrfData != null));
		}
		
		String sessionId = null;
		Cookie[] cookies= null;
		cookies = httpRequest.getCookies();
		if (cookies !=null){
			// If the browser sends several JSESSIONID cookies, the value of the last one in array
			// order wins.
			for (int i=0;i<cookies.length; i++) {
				if (logger.isLoggable(Level.FINE)){
					logger.fine(cookies[i].getName());
				}
				if ("JSESSIONID".equals(cookies[i].getName()))
					sessionId=cookies[i].getValue();
			}
		}
		if (logger.isLoggable(Level.FINE)){
			logger.fine("JSESSIONID retrieved from cookie = " + (sessionId != null));			
		}

		// A missing cookie is rejected before any comparison. equals is called on the cookie
		// value, so a null token (no header and no parameter) compares false and is rejected. For
		// example, cookie ABC with header ABC passes, but header abc is rejected because the match
		// is case-sensitive.
		if (sessionId == null){
			throw new ServletException("Please enable cookies in your browser. If the cookie is enabled, please check DAS Server HostName in the Properties Tab.");
		} else if (sessionId !=null && sessionId.equals(csrfData)) {
			// valid session cookie and CSRF token valid. Authorized request.
			if (logger.isLoggable(Level.FINE)){
				logger.fine("Session id and CSRF token match. Authorized");
			}
			chain.doFilter(request, response);
		}
		else {
			if (logger.isLoggable(Level.FINE)){
				logger.fine("Session id and CSRF  token DO NOT match. Possible CSRF attack. Not Authorized");
			}
			throw new ServletException("Unauthorized access. Possible Cross Site Request Forgery attack. Please log off, close all browser windows, and retry.");
		}
	}
}
