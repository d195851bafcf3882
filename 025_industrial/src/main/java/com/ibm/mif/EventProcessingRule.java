package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * A rule of an area: a trigger event starts an action (a process flow or a web service operation)
 * whose result is sent as the response event.
 */
public interface EventProcessingRule extends NamedElement {

	boolean isEnabled();

	void setEnabled(boolean value);

	/**
	 * The trigger and response formats are plain strings, kept apart from the event types below.
	 */
	String getTriggerEventFormat();

	void setTriggerEventFormat(String value);

	String getResponseEventFormat();

	void setResponseEventFormat(String value);

	Action getTriggeredAction();

	void setTriggeredAction(Action value);

	EventType getTriggerEventType();

	void setTriggerEventType(EventType value);

	EventType getResponseEventType();

	void setResponseEventType(EventType value);

	/**
	 * The trigger mapping and the response message mapping are separate Mapping objects, each with
	 * its own field mappings.
	 */
	Mapping getTriggerEventMapping();

	void setTriggerEventMapping(Mapping value);

	Mapping getResponseMessageMapping();

	void setResponseMessageMapping(Mapping value);

	DefaultEvent getDefaultTriggerEvent();

	void setDefaultTriggerEvent(DefaultEvent value);

	DefaultEvent getDefaultResponseEvent();

	void setDefaultResponseEvent(DefaultEvent value);

	EList<ActivitySchedule> getActivitySchedules();
}
