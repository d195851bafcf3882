/*
 * A rule links a trigger event type to an action and a response event type. It also has string
 * formats, an enabled flag, two mappings, two default events and a list of schedules. The event
 * types and the action are cross-references to objects owned elsewhere in the configuration. The
 * mappings, default events and schedules are contained and owned by the rule. Every accessor reads
 * or writes its feature by name through the reflective get and set.
 */
package com.ibm.mif.impl;

import com.ibm.mif.Action;
import com.ibm.mif.ActivitySchedule;
import com.ibm.mif.DefaultEvent;
import com.ibm.mif.EventProcessingRule;
import com.ibm.mif.EventType;
import com.ibm.mif.Mapping;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A rule of an area: a trigger event starts an action (a process flow or a web service operation)
 * whose result is sent as the response event.
 */
public class EventProcessingRuleImpl extends NamedElementImpl implements EventProcessingRule {

	protected EventProcessingRuleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getEventProcessingRule();
	}

	public boolean isEnabled() {
		// The EBoolean value is unboxed here and boxed again by setEnabled.
		return (Boolean)get("enabled");
	}

	public void setEnabled(boolean value) {
		set("enabled", value);
	}

	public String getTriggerEventFormat() {
		return (String)get("triggerEventFormat");
	}

	public void setTriggerEventFormat(String value) {
		set("triggerEventFormat", value);
	}

	public String getResponseEventFormat() {
		return (String)get("responseEventFormat");
	}

	public void setResponseEventFormat(String value) {
		set("responseEventFormat", value);
	}

	public Action getTriggeredAction() {
		// Typed as the abstract Action, so this can be either a process flow or a web service
		// operation.
		return (Action)get("triggeredAction");
	}

	public void setTriggeredAction(Action value) {
		set("triggeredAction", value);
	}

	public EventType getTriggerEventType() {
		return (EventType)get("triggerEventType");
	}

	public void setTriggerEventType(EventType value) {
		set("triggerEventType", value);
	}

	public EventType getResponseEventType() {
		return (EventType)get("responseEventType");
	}

	public void setResponseEventType(EventType value) {
		set("responseEventType", value);
	}

	public Mapping getTriggerEventMapping() {
		// Replacing a contained mapping detaches the old one, and setting null removes it from the
		// rule.
		return (Mapping)get("triggerEventMapping");
	}

	public void setTriggerEventMapping(Mapping value) {
		set("triggerEventMapping", value);
	}

	public Mapping getResponseMessageMapping() {
		return (Mapping)get("responseMessageMapping");
	}

	public void setResponseMessageMapping(Mapping value) {
		set("responseMessageMapping", value);
	}

	public DefaultEvent getDefaultTriggerEvent() {
		return (DefaultEvent)get("defaultTriggerEvent");
	}

	public void setDefaultTriggerEvent(DefaultEvent value) {
		set("defaultTriggerEvent", value);
	}

	public DefaultEvent getDefaultResponseEvent() {
		return (DefaultEvent)get("defaultResponseEvent");
	}

	public void setDefaultResponseEvent(DefaultEvent value) {
		set("defaultResponseEvent", value);
	}

	@SuppressWarnings("unchecked")
	public EList<ActivitySchedule> getActivitySchedules() {
		// This is a live containment list, so an added schedule is moved under this rule.
		return (EList<ActivitySchedule>)get("activitySchedules");
	}
}
