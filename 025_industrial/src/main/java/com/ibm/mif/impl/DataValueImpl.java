/*
 * A literal mapping source whose single string feature "value" is read and written by name through
 * the reflective get and set.
 */
package com.ibm.mif.impl;

import com.ibm.mif.DataValue;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * A literal value.
 */
public class DataValueImpl extends MappingSourceImpl implements DataValue {

	protected DataValueImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getDataValue();
	}

	public String getValue() {
		return (String)get("value");
	}

	public void setValue(String value) {
		set("value", value);
	}
}
