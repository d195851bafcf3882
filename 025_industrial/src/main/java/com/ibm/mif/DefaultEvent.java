package com.ibm.mif;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Default field values of an event of a rule.
 */
public interface DefaultEvent extends EObject {

	/**
	 * The event type whose fields the default values below refer to.
	 */
	EventType getDerivedFrom();

	void setDerivedFrom(EventType value);

	EList<EventFieldDefaultValue> getDefaultValues();
}
