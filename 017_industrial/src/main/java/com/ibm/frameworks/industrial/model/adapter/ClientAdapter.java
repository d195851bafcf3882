/*
 * Serializable value object that gives a client adapter's numeric ID, name and endpoint, all set
 * and read through plain accessors.
 */
package com.ibm.frameworks.industrial.model.adapter;

import java.io.Serializable;

/**
 * A client adapter of the model management configuration.
 */
public class ClientAdapter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A boxed Integer, so it stays null until set rather than defaulting to zero.
	 */
	private Integer id;
	private String name;
	private String endpoint;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}
}
