/*
 * Serializable value object holding an event type's id, name and array of attribute definitions.
 * All three fields start null, and the accessors store and return the given references without
 * checks or copies.
 */
package com.ibm.frameworks.industrial.dto;

import java.io.Serializable;

public class EventDataDefinitionVO implements Serializable {
	private String event_type_id = null;
	private String event_type_name = null;
	/**
	 * Stays null until setAttributes is called, so readers must handle a missing array.
	 */
	private EventAttributeDefinition[] Attributes = null;

	public EventDataDefinitionVO() {
	}

	public EventAttributeDefinition[] getAttributes() {
		return Attributes;
	}

	public void setAttributes(EventAttributeDefinition[] attributes) {
		Attributes = attributes;
	}

	public String getEvent_type_id() {
		return event_type_id;
	}

	public void setEvent_type_id(String ievent_type_id) {
		event_type_id = ievent_type_id;
	}

	public String getEvent_type_name() {
		return event_type_name;
	}

	public void setEvent_type_name(String ievent_type_name) {
		event_type_name = ievent_type_name;
	}

}
