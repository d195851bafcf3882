package com.ibm.json;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Base of the handlers a REST servlet makes for each request; the servlet gives each one the
 * request and its session before it calls the handler method the path names.
 */
public class RESTHandler {

	protected HttpSession session;
	protected HttpServletRequest request;

	/**
	 * Both fields are null until the servlet sets them, so handler methods rely on these setters
	 * being called first.
	 */
	public void setSession(HttpSession session) {
		this.session = session;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	/** The request being served. */
	public HttpServletRequest getRequest() {
		return request;
	}
}
