/*
 * Default field values for a rule's event. "derivedFrom" only references an event type owned
 * elsewhere, while the "defaultValues" list contains and owns its entries.
 */
package com.ibm.mif.impl;

import com.ibm.mif.DefaultEvent;
import com.ibm.mif.EventFieldDefaultValue;
import com.ibm.mif.EventType;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * Default field values of an event of a rule.
 */
public class DefaultEventImpl extends MifObjectImpl implements DefaultEvent {

	protected DefaultEventImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getDefaultEvent();
	}

	public EventType getDerivedFrom() {
		return (EventType)get("derivedFrom");
	}

	public void setDerivedFrom(EventType value) {
		set("derivedFrom", value);
	}

	@SuppressWarnings("unchecked")
	public EList<EventFieldDefaultValue> getDefaultValues() {
		// The returned list is live, so changes to it change the model.
		return (EList<EventFieldDefaultValue>)get("defaultValues");
	}
}
