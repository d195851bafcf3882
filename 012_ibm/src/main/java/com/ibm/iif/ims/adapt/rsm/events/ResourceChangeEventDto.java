/*
 * Serializable carrier for a batch of EventDto entries plus two version numbers, current and
 * original. Each accessor reads or replaces one field directly, and setEventDtos keeps the array
 * it is given rather than a copy.
 */
package com.ibm.iif.ims.adapt.rsm.events;

import java.io.Serializable;

/**
 * This class represents the resource object.
 * 
 *
 */
public class ResourceChangeEventDto implements Serializable{
	
	private static final long serialVersionUID = 4997163271351127320L;	
	
	public EventDto[] getEventDtos() {
		return eventDtos;
	}

	public void setEventDtos(EventDto[] eventDtos) {
		this.eventDtos = eventDtos;
	}
	
	private EventDto[] eventDtos;

	public long getCurrent_version() {
		return current_version;
	}

	public void setCurrent_version(long current_version) {
		this.current_version = current_version;
	}

	public long getOriginal_version() {
		return original_version;
	}

	public void setOriginal_version(long original_version) {
		this.original_version = original_version;
	}

	private long current_version;
	private long original_version;
}
