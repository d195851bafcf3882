package com.ibm.mif.impl;

import com.ibm.mif.Field;
import com.ibm.mif.FieldValue;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * The value of a field of an event or message.
 */
public class FieldValueImpl extends MappingTargetImpl implements FieldValue {

	protected FieldValueImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getFieldValue();
	}

	/**
	 * This refers to the field without containing it. The field may be an event field or a message
	 * field.
	 */
	public Field getField() {
		return (Field)get("field");
	}

	public void setField(Field value) {
		set("field", value);
	}
}
