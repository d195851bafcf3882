// A parameter of a scenario template (EVENT.SCENARIO_PARAMETER).
package com.ibm.eventmanagement.eventdefinition.entities;

import java.io.Serializable;

public class ScenarioParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Matched by ScenarioParameterInstance.paramId to pair a value with this parameter.
	 */
	private String paramId;
	/**
	 * The id of the template that asks for this parameter; the bean's readParameters looks
	 * parameters up by template id.
	 */
	private String templateId;
	private String name;
	/**
	 * The expected type of the value as text; nothing here checks values against it.
	 */
	private String type;

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
