package com.ibm.frameworks.industrial.rsm;

import java.io.Serializable;

/**
 * The answer of a tree request (listRootNodes, listSubtree): the elements found, with the
 * request's success flag and message.
 */
public class ListNodeResult implements Serializable {

	private static final long serialVersionUID = 2387401263548870911L;

	/**
	 * False until set. message and elements stay null when no setter was called.
	 */
	private boolean success;
	private String message = null;
	private ListNodeElement[] elements = null;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ListNodeElement[] getElements() {
		return elements;
	}

	/**
	 * The array is kept as given, not copied.
	 */
	public void setElements(ListNodeElement[] elements) {
		this.elements = elements;
	}
}
