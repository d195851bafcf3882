package com.ibm.frameworks.industrial.client;

import java.io.Serializable;

/**
 * One operation of a configured web service, as the studio's services table lists it: the WSDL
 * url, port, binding, operation, its id in the configuration and its category.
 */
public class WebServiceOperationData extends OperationStatus implements Serializable {

	private static final long serialVersionUID = 4817004754796042221L;
	/**
	 * All fields start null, and toString prints each as "null" until it is set.
	 */
	private String url = null;
	private String portName = null;
	private String binding = null;
	private String operation = null;
	private String id = null;
	private String categoryName = null;

	/**
	 * Begins with a space and puts each field after its name; fields inherited from
	 * OperationStatus are not printed.
	 */
	public String toString() {
		return " url: " + url + " portName: " + portName + " binding: " + binding
			+ " operation: " + operation + " id: " + id + " categoryName: " + categoryName;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
