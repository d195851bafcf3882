/*
 * Serializable holder for a configuration string and an arbitrary configuration object, both null
 * until set; the class keeps no link between the two values.
 */
package com.ibm.frameworks.industrial.vo;

import java.io.Serializable;

public class ConfigurationUpdateResult implements Serializable {

	static final long serialVersionUID = -6305358015723288071L;

	private String configuration = null;
	
	private Object configObject = null;
	
	public Object getConfigObject() {
		return configObject;
	}
	
	public void setConfigObject(Object configObject) {
		this.configObject = configObject;
	}
	
	public String getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}

}
