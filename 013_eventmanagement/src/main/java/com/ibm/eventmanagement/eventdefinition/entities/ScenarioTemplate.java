// A scenario template (EVENT.SCENARIO_TEMPLATE with its EVENT.EVENT_TYPE row); definition holds the
// engine's JSON definition of the template.
package com.ibm.eventmanagement.eventdefinition.entities;

import java.io.Serializable;

/**
 * A serializable bean whose fields start null, with active false, and are filled through setters.
 */
public class ScenarioTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key that readParameters and readActiveScenarioInstances use to find the template's rows.
	 */
	private String templateId;
	private String name;
	private String description;
	/**
	 * createScenarioTemplate hands the template to the engine's helper, which derives the event
	 * types, parameters and action attributes from it.
	 */
	private String definition;
	/**
	 * A boolean, so it is false until set; nothing here ties it to the flags of the template's
	 * instances.
	 */
	private boolean active;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
