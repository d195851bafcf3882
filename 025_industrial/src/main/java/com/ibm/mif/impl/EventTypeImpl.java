/*
 * An event type that owns an ordered, contained list of event fields. The list returned by
 * getFields is live, so edits to it change the model directly.
 */
package com.ibm.mif.impl;

import com.ibm.mif.EventField;
import com.ibm.mif.EventType;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An event type (ASBO) and its fields.
 */
public class EventTypeImpl extends NamedElementImpl implements EventType {

	protected EventTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getEventType();
	}

	@SuppressWarnings("unchecked")
	public EList<EventField> getFields() {
		return (EList<EventField>)get("fields");
	}
}
