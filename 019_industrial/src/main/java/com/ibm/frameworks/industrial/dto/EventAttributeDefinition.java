package com.ibm.frameworks.industrial.dto;

import java.io.Serializable;

/**
 * One attribute of an event type definition: its name and data type.
 */
public class EventAttributeDefinition implements Serializable {
	/**
	 * Both fields stay null until set.
	 */
	private String name = null;
	private String type = null;

	public EventAttributeDefinition() {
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
