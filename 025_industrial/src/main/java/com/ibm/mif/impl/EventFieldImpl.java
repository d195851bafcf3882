/*
 * An event field adds an int length and a string default value to the data type it inherits from
 * FieldImpl, all stored reflectively.
 */
package com.ibm.mif.impl;

import com.ibm.mif.EventField;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * A field of an event type, with its length and default value.
 */
public class EventFieldImpl extends FieldImpl implements EventField {

	protected EventFieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getEventField();
	}

	public int getLength() {
		// Unboxes the stored Integer; setLength boxes it again.
		return (Integer)get("length");
	}

	public void setLength(int value) {
		set("length", value);
	}

	public String getDefaultValue() {
		return (String)get("defaultValue");
	}

	public void setDefaultValue(String value) {
		set("defaultValue", value);
	}
}
