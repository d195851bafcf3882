package com.ibm.frameworks.industrial.mm.dto;

/**
 * A client adapter of a sub unit, as the Model Manager Service reads it from the CLIENTADAPTERS
 * table.
 */
public class ClientAdapter {

	/**
	 * The defaults of 0 and null stay until the reader sets a field; toString prints them as they
	 * are.
	 */
	int id = 0;
	String name = null;
	String endpoint = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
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

	@Override
	public String toString() {
		return "ID = [" + id + "], Name = [" + name
				+ "], Endpoint = [" + endpoint + "]";
	}
}
