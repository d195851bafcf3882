/*
 * Abstract base of event and message fields that holds the shared "type" feature. Its DataTypes
 * EEnum stores the Java constants, so the getter's cast holds.
 */
package com.ibm.mif.impl;

import com.ibm.mif.DataTypes;
import com.ibm.mif.Field;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * A field of an event or message type.
 */
public abstract class FieldImpl extends NamedElementImpl implements Field {

	protected FieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getField();
	}

	public DataTypes getType() {
		return (DataTypes)get("type");
	}

	public void setType(DataTypes value) {
		set("type", value);
	}
}
