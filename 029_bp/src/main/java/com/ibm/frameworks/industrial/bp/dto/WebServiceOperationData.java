/*
 * Serializable holder of one web service operation's location, name and category, adding these
 * fields to what it inherits from OperationStatus; values are set and read through plain accessors
 * with no checks.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * A web service operation of the configuration: where it is (url, port, binding), its id and the
 * category it is filed under.
 */
public class WebServiceOperationData extends OperationStatus implements Serializable {
	/**
	 * All fields start as null, so each getter returns null until its setter has run; nothing here
	 * requires any of them to be set.
	 */
	private String id = null;
	private String url = null;
	private String portName = null;
	private String binding = null;
	private String operation = null;
	private String categoryName = null;
	private String parentCategoryName = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public String getBinding() {
		return binding;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getParentCategoryName() {
		return parentCategoryName;
	}

	public void setParentCategoryName(String parentCategoryName) {
		this.parentCategoryName = parentCategoryName;
	}
}
