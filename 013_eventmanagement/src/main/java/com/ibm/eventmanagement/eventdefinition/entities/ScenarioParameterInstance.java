// The value of a template parameter in one scenario instance (EVENT.SCENARIO_PARAMETER_INSTANCE).
package com.ibm.eventmanagement.eventdefinition.entities;

import java.io.Serializable;

public class ScenarioParameterInstance implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Names the template parameter that this value is for.
	 */
	private String paramId;
	/**
	 * Both ids are overwritten by createScenarioInstance in the event definition bean with those
	 * of the new instance, so callers can leave them unset.
	 */
	private String scenarioTemplateId;
	private String scenarioInstanceId;
	/**
	 * The value as text, whatever type the parameter declares.
	 */
	private String value;

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getScenarioTemplateId() {
		return scenarioTemplateId;
	}

	public void setScenarioTemplateId(String scenarioTemplateId) {
		this.scenarioTemplateId = scenarioTemplateId;
	}

	public String getScenarioInstanceId() {
		return scenarioInstanceId;
	}

	public void setScenarioInstanceId(String scenarioInstanceId) {
		this.scenarioInstanceId = scenarioInstanceId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
