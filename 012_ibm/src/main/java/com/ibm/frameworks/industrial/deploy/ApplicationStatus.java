/*
 * Serializable bean recording an application name and whether that application is installed and
 * started; toString prints the three fields one per line.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.Serializable;

public class ApplicationStatus implements Serializable {

	static final long serialVersionUID = -6305358015723288026L;
	
	/**
	 * Starts as an empty string rather than null, so an instance built with the no-argument
	 * constructor prints an empty name.
	 */
	private String applicationName = new String();
	private boolean isInstalled = false;
	private boolean isStarted = false;
	
	public ApplicationStatus() {
		super();
	}
	
	/**
	 * The name goes through the setter unchecked; a null name is stored and later printed by
	 * StringBuffer as the text null.
	 */
	public ApplicationStatus(String name) {
		super();
		this.setApplicationName(name);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" Application Name:").append(this.getApplicationName()).append('\n');
		sb.append(" IsInstalled:").append(this.isInstalled()).append('\n');
		sb.append(" isStarted:").append(this.isStarted()).append('\n');
		return sb.toString();
		
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public boolean isInstalled() {
		return isInstalled;
	}

	public void setInstalled(boolean isInstalled) {
		this.isInstalled = isInstalled;
	}

	public boolean isStarted() {
		return isStarted;
	}

	public void setStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}
}
