/*
 * Serializable pair of a process name and its result text, the item type held in the three result
 * arrays of ConfigurationExtendedElement; toString prints both fields, one per line.
 */
package com.ibm.frameworks.industrial.deploy;

import java.io.Serializable;

public class ConfigurationElementResult implements Serializable{
	static final long serialVersionUID = -6305358015723288024L;
	
	private String processName;
	private String resultData;
		
	public ConfigurationElementResult() { super(); }
	/**
	 * Both values go through the setters, which store them as given, null included.
	 */
	public ConfigurationElementResult(String iprocessName, String iresultData) { 
		super();
		setProcessName(iprocessName);
		setResultData(iresultData);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" Process Name:").append(this.getProcessName()).append('\n');
		sb.append(" Results Data:").append(this.getResultData()).append('\n');
		return sb.toString();	
	}
	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getResultData() {
		return resultData;
	}

	public void setResultData(String result) {
		this.resultData = result;
	}
}
