package com.ibm.mif;

import org.eclipse.emf.ecore.EObject;

/**
 * The default value of one event field.
 */
public interface EventFieldDefaultValue extends EObject {

	/**
	 * This returns the EventField itself, not a String.
	 */
	EventField getFieldName();

	void setFieldName(EventField value);

	String getValue();

	void setValue(String value);
}
