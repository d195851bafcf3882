package com.ibm.frameworks.industrial.mm.dto;

import java.util.ArrayList;

/**
 * A server adapter of a sub unit, as the Model Manager Service reads it from the SERVERADAPTERS
 * table, with the names of the load profiles it serves the sub unit with.
 */
public class ServerAdapter {

	int id = 0;
	String name = null;
	String endpoint = null;
	String type = null;
	/**
	 * Starts empty and is never replaced, so getProfiles never returns null; a profile added twice
	 * is kept twice.
	 */
	ArrayList<String> profiles = new ArrayList<String>();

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Hands out the list itself, not a copy, so a caller's additions show in this adapter.
	 */
	public ArrayList<String> getProfiles() {
		return profiles;
	}

	public void addProfile(String profile) {
		profiles.add(profile);
	}

	@Override
	public String toString() {
		return "ID = [" + id + "], Name = [" + name
				+ "], Endpoint = [" + endpoint + "], Type = [" + type
				+ "], Profiles = " + profiles;
	}
}
