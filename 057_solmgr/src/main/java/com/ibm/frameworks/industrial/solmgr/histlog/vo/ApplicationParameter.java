package com.ibm.frameworks.industrial.solmgr.histlog.vo;

import java.io.Serializable;

/**
 * One name and value logged with an application message, as read back from its event.
 */
public class ApplicationParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String variableName;
	private String variableValue;

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public String getVariableValue() {
		return variableValue;
	}

	public void setVariableValue(String variableValue) {
		this.variableValue = variableValue;
	}
}
