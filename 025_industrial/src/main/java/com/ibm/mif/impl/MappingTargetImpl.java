package com.ibm.mif.impl;

import com.ibm.mif.MappingTarget;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Where a mapped value goes to (it can also be read as a source).
 */
public abstract class MappingTargetImpl extends MappingSourceImpl implements MappingTarget {

	protected MappingTargetImpl() {
		super();
	}

	/**
	 * A subtype of mapping source, so any target can also be used as the from side of a field
	 * mapping.
	 */
	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getMappingTarget();
	}
}
