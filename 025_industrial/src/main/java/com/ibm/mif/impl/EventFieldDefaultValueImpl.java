/*
 * One default for an event field. "fieldName" references the EventField object itself, not its
 * name string, without owning it. "value" holds the default as text.
 */
package com.ibm.mif.impl;

import com.ibm.mif.EventField;
import com.ibm.mif.EventFieldDefaultValue;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * The default value of one event field.
 */
public class EventFieldDefaultValueImpl extends MifObjectImpl implements EventFieldDefaultValue {

	protected EventFieldDefaultValueImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getEventFieldDefaultValue();
	}

	public EventField getFieldName() {
		return (EventField)get("fieldName");
	}

	public void setFieldName(EventField value) {
		set("fieldName", value);
	}

	public String getValue() {
		// The value is stored as a string whatever the field's data type.
		return (String)get("value");
	}

	public void setValue(String value) {
		set("value", value);
	}
}
