// An attribute of an event type (EVENT.EVENT_ATTRIBUTE).
package com.ibm.eventmanagement.eventdefinition.entities;

import java.io.Serializable;

/**
 * A plain bean whose fields are set one by one through setters; all of them start null.
 */
public class EventAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	private String eventAttribId;
	/**
	 * Ties the attribute to its event type through that type's id, held as a string.
	 */
	private String eventTypeId;
	private String name;
	/**
	 * The attribute's data type as text; nothing here checks it against a fixed set.
	 */
	private String type;

	public void setEventAttribId(String eventAttribId) {
		this.eventAttribId = eventAttribId;
	}

	public String getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(String eventTypeId) {
		this.eventTypeId = eventTypeId;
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
