package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The start of a query: a class URI (all its instances, filtered by the criterion) or an instance
 * URI.
 */
public class RootNode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These bean names are the JSON keys RsmUFQLParser writes for root(), select(), where() and
	 * hide(); renaming one breaks that mapping.
	 */
	private String rootNodeURI;
	private String[] properties;
	private String rootCriterion;
	/**
	 * Defaults to false, so a node is shown unless hide() was called.
	 */
	private boolean hide;

	public String getRootNodeURI() {
		return rootNodeURI;
	}

	public void setRootNodeURI(String rootNodeURI) {
		this.rootNodeURI = rootNodeURI;
	}

	public String[] getProperties() {
		return properties;
	}

	public void setProperties(String[] properties) {
		this.properties = properties;
	}

	public String getRootCriterion() {
		return rootCriterion;
	}

	public void setRootCriterion(String rootCriterion) {
		this.rootCriterion = rootCriterion;
	}

	public boolean isHide() {
		return hide;
	}

	public void setHide(boolean hide) {
		this.hide = hide;
	}

}
