/*
 * Abstract root of the mapping values, extended by literal values, macro expressions and mapping
 * targets; the factory cannot create it.
 */
package com.ibm.mif.impl;

import com.ibm.mif.MappingSource;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Where a mapped value comes from.
 */
public abstract class MappingSourceImpl extends MifObjectImpl implements MappingSource {

	protected MappingSourceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getMappingSource();
	}
}
