/*
 * Serializable server adapter record holding an ID, name, endpoint, type and the list of its
 * AdapterProfile objects.
 */
package com.ibm.frameworks.industrial.model.adapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A server adapter of the model management configuration and its load profiles.
 */
public class ServerAdapter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private String endpoint;
	/**
	 * A free-form string, because no set of allowed values is checked here.
	 */
	private String type;
	/**
	 * Null until set and stored without copying. Each profile's parentAdapter is a separate field,
	 * and this setter does not fill it, so callers must point it back here themselves.
	 */
	private ArrayList<AdapterProfile> profiles;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<AdapterProfile> getProfiles() {
		return profiles;
	}

	public void setProfiles(ArrayList<AdapterProfile> profiles) {
		this.profiles = profiles;
	}
}
