// An event type (EVENT.EVENT_TYPE); scenario templates are event types too.
package com.ibm.eventmanagement.eventdefinition.entities;

import java.io.Serializable;

/**
 * A plain serializable bean; every field starts null until it is set.
 */
public class EventType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key of the type; types that a scenario helper reads from a template carry a name but no
	 * id, which comes from the event store.
	 */
	private String eventId;
	private String name;
	private String description;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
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
}
