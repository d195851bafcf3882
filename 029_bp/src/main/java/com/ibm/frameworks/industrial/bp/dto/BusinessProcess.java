/*
 * Serializable data holder for one business process, where every field has a plain getter and
 * setter with no checks.
 */
package com.ibm.frameworks.industrial.bp.dto;

import java.io.Serializable;

/**
 * A business process of the configuration: its id, name, input and output messages and version.
 */
public class BusinessProcess implements Serializable {
	/**
	 * Reference fields start null, so a new instance has no id, name, messages or version until
	 * they are set.
	 */
	private String id = null;
	private String name = null;
	private BusinessProcessMessage inmessage = null;
	private BusinessProcessMessage outmessage = null;
	private VersionData version = null;
	/**
	 * A new process is enabled and non-transactional unless a setter changes it.
	 */
	private boolean enabled = true;
	private boolean transactional = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BusinessProcessMessage getInmessage() {
		return inmessage;
	}

	/**
	 * The message is stored by reference as passed in, and null is accepted.
	 */
	public void setInmessage(BusinessProcessMessage inmessage) {
		this.inmessage = inmessage;
	}

	public BusinessProcessMessage getOutmessage() {
		return outmessage;
	}

	public void setOutmessage(BusinessProcessMessage outmessage) {
		this.outmessage = outmessage;
	}

	public VersionData getVersion() {
		return version;
	}

	/**
	 * The version object is kept as given and is not copied.
	 */
	public void setVersion(VersionData version) {
		this.version = version;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isTransactional() {
		return transactional;
	}

	public void setTransactional(boolean transactional) {
		this.transactional = transactional;
	}
}
