/*
 * Serializable value object that pairs a trimmed path's name and description with an XML document
 * kept as a single string.
 */
package com.ibm.frameworks.industrial.maa.vo;

import java.io.Serializable;

public class TrimmedPathVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String trimmedPathName;
	private String trimmedPathDescription;
	/**
	 * Held as raw text that nothing here parses or checks, so a malformed document is only found
	 * by whatever reads it.
	 */
	private String trimmedPathXMLDocument;

	public String getTrimmedPathName() {
		return trimmedPathName;
	}

	public void setTrimmedPathName(String trimmedPathName) {
		this.trimmedPathName = trimmedPathName;
	}

	public String getTrimmedPathDescription() {
		return trimmedPathDescription;
	}

	public void setTrimmedPathDescription(String trimmedPathDescription) {
		this.trimmedPathDescription = trimmedPathDescription;
	}

	public String getTrimmedPathXMLDocument() {
		return trimmedPathXMLDocument;
	}

	public void setTrimmedPathXMLDocument(String trimmedPathXMLDocument) {
		this.trimmedPathXMLDocument = trimmedPathXMLDocument;
	}
}
