/*
 * Extends the process point value object with one string of configuration data, which its
 * accessors store and return unchanged.
 */
package com.ibm.frameworks.industrial.tree;

import java.io.Serializable;

public class ProcessPointConfigDataVO extends ProcessPointVO implements Serializable
{
	static final long serialVersionUID =-6305358015723288071L;

	private String configData = null;

	public String getConfigData()
	{
		return configData;
	}
	
	public void setConfigData(String config)
	{
		this.configData = config;
	}
}
