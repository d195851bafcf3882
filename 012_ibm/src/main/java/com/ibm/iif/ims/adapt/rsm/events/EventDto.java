/*
 * Serializable holder pairing a resource URI string with the Verb that says what happened to it;
 * accessors read and replace the fields with no checks.
 */
package com.ibm.iif.ims.adapt.rsm.events;

import java.io.Serializable;

/**
 * This class represents the event object.
 * 
 *
 */
public class EventDto implements Serializable {

	private static final long serialVersionUID = 4997063271351027320L;

	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	public Verb getEventType() {
		return eventType;
	}
	public void setEventType(Verb eventType) {
		this.eventType = eventType;
	}
	private String uri;
	private Verb eventType;		
}
