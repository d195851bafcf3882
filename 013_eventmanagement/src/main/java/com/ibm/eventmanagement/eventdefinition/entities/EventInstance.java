// An event instance: one measured property of one plant instance, watched for an event type
// (EVENT.EVENT_INSTANCE). count is the number of active scenario instances using it; handle the
// subscription handle, -1 while none.
package com.ibm.eventmanagement.eventdefinition.entities;

import java.io.Serializable;

public class EventInstance implements Serializable {

	private static final long serialVersionUID = 1L;

	private String eventInstanceId;
	private String eventPropertyId;
	private String eventTypeId;
	/**
	 * Starts at 0. It is raised and lowered as the scenario instances that use this event start
	 * and stop.
	 */
	private int count;
	/**
	 * -1 means no subscription handle yet. A real handle replaces it through setHandle.
	 */
	private long handle = -1;

	public String getEventInstanceId() {
		return eventInstanceId;
	}

	public void setEventInstanceId(String eventInstanceId) {
		this.eventInstanceId = eventInstanceId;
	}

	public String getEventPropertyId() {
		return eventPropertyId;
	}

	public void setEventPropertyId(String eventPropertyId) {
		this.eventPropertyId = eventPropertyId;
	}

	public String getEventTypeId() {
		return eventTypeId;
	}

	public void setEventTypeId(String eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getHandle() {
		return handle;
	}

	public void setHandle(long handle) {
		this.handle = handle;
	}
}
