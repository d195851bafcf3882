/*
 * Holds one event history record as a serializable, cloneable bean of plain fields, with getters
 * and setters and no checks or derived values. asString prints the eleven scalar fields from
 * eventId to eventMsg and then the variables map, one per line; eventData does not appear in that
 * text and is read through getEventData. clone copies field references only, so a copy and its
 * original share one variables map and the same Timestamp objects.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Map;

/**
 * The raw Map type of variables produces unchecked warnings, and this silences them class-wide.
 * The map's key and value types are not checked anywhere here.
 */
@SuppressWarnings("unchecked")
public class SMEventHistoryVO implements Serializable, java.lang.Cloneable {

	/**
	 * Kept fixed so that serialized instances stay readable across recompiles; a new value makes
	 * older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 2730252329937828703L;
	private String eventId;
	private String eventSource;
	private String eventName;
	private String eventType;
	private Timestamp eventTimestamp;
	private String actorId;
	private String contextId;
	private Timestamp logTimestamp;
	private String eventState;
	private String eventExtn;
	private String eventMsg;
	private String eventData;
	/**
	 * Held by reference: the setter and getter pass the same map through without copying, and
	 * clones share it.
	 */
	private Map variables;

	/**
	 * @return the eventData
	 */
	public String getEventData() {
		return eventData;
	}

	/**
	 * @param eventData the eventData to set
	 */
	public void setEventData(String eventData) {
		this.eventData = eventData;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventSource() {
		return eventSource;
	}

	public void setEventSource(String eventSource) {
		this.eventSource = eventSource;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Timestamp getEventTimestamp() {
		return eventTimestamp;
	}

	public void setEventTimestamp(Timestamp eventTimestamp) {
		this.eventTimestamp = eventTimestamp;
	}

	public String getActorId() {
		return actorId;
	}

	public void setActorId(String actorId) {
		this.actorId = actorId;
	}

	public Timestamp getLogTimestamp() {
		return logTimestamp;
	}

	public void setLogTimestamp(Timestamp logTimestamp) {
		this.logTimestamp = logTimestamp;
	}

	public String getEventState() {
		return eventState;
	}

	public void setEventState(String eventState) {
		this.eventState = eventState;
	}

	/**
	 * 
	 * @return VO as a printable string
	 */
	public String asString() {
		// Each line reads "Label: value" and ends in a newline, and a null field prints as NULL in
		// capitals. Example: eventId "E1" and eventState "DONE", with the rest unset, gives "Event
		// Id: E1\n", NULL lines through "Log Timestamp: NULL\n", then "Event State: DONE\n",
		// "Event Extension: NULL\n", "Event Message: NULL\n" and "Variables:NULL\n".
		StringBuffer rslt = new StringBuffer();
		rslt.append("Event Id: ").append(this.eventId != null ? this.eventId : "NULL").append("\n");
		rslt.append("Event Source: ").append(this.eventSource != null ? this.eventSource : "NULL").append("\n");
		rslt.append("Event Name: ").append(this.eventName != null ? this.eventName : "NULL").append("\n");
		rslt.append("Event Type: ").append(this.eventType != null ? this.eventType : "NULL").append("\n");
		rslt.append("Event Timestamp: ").append(this.eventTimestamp != null ? this.eventTimestamp.toString() : "NULL").append("\n");
		rslt.append("Actor ID: ").append(this.actorId != null ? this.actorId : "NULL").append("\n");
		// contextId is a String, so toString returns the same text. The null check ahead of the
		// call keeps it from throwing NullPointerException.
		rslt.append("Context ID: ").append(this.contextId != null ? this.contextId.toString() : "NULL").append("\n");
		rslt.append("Log Timestamp: ").append(this.logTimestamp != null ? this.logTimestamp.toString() : "NULL").append("\n");
		rslt.append("Event State: ").append(this.eventState != null ? this.eventState : "NULL").append("\n");
		rslt.append("Event Extension: ").append(this.eventExtn != null ? this.eventExtn : "NULL").append("\n");
		rslt.append("Event Message: ").append(this.eventMsg != null ? this.eventMsg : "NULL").append("\n");
		// The map prints through its own toString, for a HashMap holding key a with value 1 as
		// "{a=1}". This label has no space after the colon.
		rslt.append("Variables:").append(this.variables != null ? this.variables.toString() : "NULL").append("\n");
		return rslt.toString();

	}

	/**
	 * Object.clone succeeds because the class implements Cloneable, yet the checked exception
	 * stays declared, so callers must still catch or declare it and cast the Object result back to
	 * SMEventHistoryVO.
	 */
	public Object clone() throws java.lang.CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * @return the contextId
	 */
	public String getContextId() {
		return contextId;
	}

	/**
	 * @param contextId
	 *            the contextId to set
	 */
	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	/**
	 * @return the eventExtn
	 */
	public String getEventExtn() {
		return eventExtn;
	}

	/**
	 * @param eventExtn
	 *            the eventExtn to set
	 */
	public void setEventExtn(String eventExtn) {
		this.eventExtn = eventExtn;
	}

	public Map getVariables() {
		// Returns the live map, so changes made by a caller, or by a clone sharing it, show up in
		// this record.
		return variables;
	}

	public void setVariables(Map variables) {
		this.variables = variables;
	}

	public String getEventMsg() {
		return eventMsg;
	}

	public void setEventMsg(String eventMsg) {
		this.eventMsg = eventMsg;
	}

}
