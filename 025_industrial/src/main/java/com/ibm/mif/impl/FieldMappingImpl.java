/*
 * Both ends are contained single-valued features, so setting an object as "to" or "from" moves it
 * under this mapping and out of any previous container. A target is also a source type, so it can
 * serve on either side.
 */
package com.ibm.mif.impl;

import com.ibm.mif.FieldMapping;
import com.ibm.mif.MappingSource;
import com.ibm.mif.MappingTarget;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Sets one target from one source.
 */
public class FieldMappingImpl extends MifObjectImpl implements FieldMapping {

	protected FieldMappingImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getFieldMapping();
	}

	public MappingTarget getTo() {
		return (MappingTarget)get("to");
	}

	public void setTo(MappingTarget value) {
		set("to", value);
	}

	public MappingSource getFrom() {
		return (MappingSource)get("from");
	}

	public void setFrom(MappingSource value) {
		set("from", value);
	}
}
