// A scenario instance (EVENT.SCENARIO_INSTANCE with its EVENT.EVENT_INSTANCE row); definition holds
// the payload that starts it in the engine.
package com.ibm.eventmanagement.eventdefinition.entities;

import java.io.Serializable;

public class ScenarioInstance implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key used together with templateId to look the instance up, since readScenarioInstance
	 * takes both.
	 */
	private String instanceId;
	private String name;
	/**
	 * The start payload published to the engine; stopping publishes it too, with the start event
	 * name swapped for the stop event name.
	 */
	private String definition;
	private String templateId;
	/**
	 * Starts false; when it is true at creation, the event instance counts are raised and the
	 * definition is sent to the engine.
	 */
	private boolean active;

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
