/*
 * Serializable value object pairing a channel string with an event's data definition; both start
 * null until set.
 */
package com.ibm.frameworks.industrial.dto;

import java.io.Serializable;

public class EventDefinitionVO implements Serializable {
	private String channel = null;
	private EventDataDefinitionVO data = null;
	
	public EventDefinitionVO() {	
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public EventDataDefinitionVO getData() {
		return data;
	}

	/**
	 * Keeps the reference passed in, so later changes to that object show here.
	 */
	public void setData(EventDataDefinitionVO data) {
		this.data = data;
	}
}
