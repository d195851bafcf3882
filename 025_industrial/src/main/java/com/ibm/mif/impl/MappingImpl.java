/*
 * A mapping owns its field mappings in a contained, ordered list. Rules, process flows and service
 * nodes each hold their mappings as contained features.
 */
package com.ibm.mif.impl;

import com.ibm.mif.FieldMapping;
import com.ibm.mif.Mapping;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A list of field mappings.
 */
public class MappingImpl extends MifObjectImpl implements Mapping {

	protected MappingImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getMapping();
	}

	@SuppressWarnings("unchecked")
	public EList<FieldMapping> getFieldMappings() {
		return (EList<FieldMapping>)get("fieldMappings");
	}
}
