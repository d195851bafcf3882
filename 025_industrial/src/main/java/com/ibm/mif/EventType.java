package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * An event type (ASBO) and its fields.
 */
public interface EventType extends NamedElement {

	/**
	 * An ordered list, so the field order is kept.
	 */
	EList<EventField> getFields();
}
