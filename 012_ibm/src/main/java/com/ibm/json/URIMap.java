package com.ibm.json;

/**
 * One line of a REST servlet's mapper bundle: the path (uri), the handler class that serves it and
 * the content type of the answer.
 */
public class URIMap {

	/**
	 * Filled through the setters from the mapper bundle. Any unset field is null.
	 */
	private String uri;
	private String handler;
	private String type;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * For logging. A null field shows as the text null.
	 */
	public String toString() {
		return uri + " -> " + handler + " (" + type + ")";
	}
}
